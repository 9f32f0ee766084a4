/*
 * Holds an ad creative's title, subtitle, image URL, width and height, and every accessor also
 * advances the two static counters, shared by all instances, by adding a fixed constant and
 * reducing modulo 128. Each accessor tests the parity of a value derived from whichever counter an
 * earlier call last wrote, so the order of accessor calls across the program decides which branch
 * each one takes. Both branches store or return the same field. Width has a setter but no getter
 * here.
 */
package com.pelderix.ads;

public class AdCreative {
    // Counters stepped by every accessor; their parity selects the branch taken.
    private static int state = 0;
    private static int lastState = 1;
    private String title;
    private String subtitle;
    private String imageUrl;
    private int width;
    private int height;

    public String getImageUrl() {
        String obj;
        int i4 = state;
        int i1 = -27;
        int i2 = -i1;
        // i5 is state XOR 27 and i6 is twice their AND, so i7 works out to state + 27; from the
        // initial state 0 it is 27, which is odd, and the first branch returns the URL.
        int i5 = (i2 | i4) & (~(i4 & i2));
        int i6 = (i4 & (-i1)) << 1;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        lastState = i7 % 128;
        if (!(i7 % 2 == 0)) {
            obj = this.imageUrl;
        } else {
            obj = this.imageUrl;
            int length = ((Object[]) null).length;
        }
        int i8 = state;
        int i9 = i8 ^ -38;
        int i10 = i8 & 37;
        int i11 = (i8 & 37) | (i8 ^ 37);
        // i10 is state & 37 and i11 is state | 37, so i13 = state + 37, taken from the same state
        // value as above.
        int i13 = ((i11 & i10) << 1) + (i10 ^ i11);
        lastState = i13 % 128;
        if (i13 % 2 == 0) {
            int i14 = 23 / 0;
        }
        return obj;
    }

    public void setImageUrl(String str) {
        int i = state;
        int i1 = -(-55);
        int i2 = -(((~i1) & (~0)) | (i1 & 0));
        // i2 is -(~55) = 56, and the rest reduces to state + 55; from state 0, lastState becomes
        // 55.
        int i3 = (((i | i2) << 1) - (i ^ i2)) - (~(-1)) - 1;
        lastState = i3 % 128;
        if (!(i3 % 2 == 0)) {
            this.imageUrl = str;
        } else {
            this.imageUrl = str;
            int length = 55 / 0;
        }
        int i4 = lastState;
        int i5 = (~(i4 & 77)) & (i4 | 77);
        int i6 = i4 ^ -78;
        int i7 = -((i4 & 77) << 1);
        // i5 is lastState XOR 77 and -i7 is twice their AND, so i8 = lastState + 77; after the 55
        // above, state becomes 132 % 128 = 4.
        int i8 = (((-i7) | i5) << 1) - ((-i7) ^ i5);
        state = i8 % 128;
        boolean z = i8 % 2 == 0;
    }

    public String getTitle() {
        String obj;
        int i = lastState;
        // Reduces to lastState + 87, which is written to state; from the initial lastState 1 this
        // gives 88, which is even, so the second branch reads the title.
        int i2 = (((i ^ 87) | (i & 87)) << 1) - (((~i) & 87) | (i & (~87)));
        state = i2 % 128;
        if (!(i2 % 2 == 0)) {
            obj = this.title;
            int length = ((Object[]) null).length;
        } else {
            obj = this.title;
        }
        return obj;
    }

    public void setTitle(String str) {
        int i = lastState;
        int i1 = ~(-(-49));
        // i1 is ~49 = -50, so the expression is lastState + 50 - 1 = lastState + 49.
        int i2 = ((((-i1) | i) << 1) - (i ^ (-i1))) - 1;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            this.title = str;
        } else {
            this.title = str;
            ((AdCreative) null).superHashCode();
        }
    }

    public int getHeight() {
        int i = state;
        int i1 = i ^ -52;
        // First lastState = state + 51 and then state = lastState + 105, both mod 128; the height
        // read between the two steps is the value returned.
        int i2 = ((i & 51) << 1) + ((i & (~51)) | ((~i) & 51));
        lastState = i2 % 128;
        boolean z = i2 % 2 == 0;
        int i6 = this.height;
        int i7 = lastState;
        int i8 = ((i7 | 105) << 1) - (i7 ^ 105);
        state = i8 % 128;
        if (i8 % 2 != 0) {
            ((AdCreative) null).superHashCode();
        }
        return i6;
    }

    public void setHeight(int i) {
        int i2 = state;
        int i3 = i2 ^ -18;
        // The XOR plus twice the AND gives state + 17, and the +1 from negating ~x cancels the
        // trailing - 1.
        int i4 = ((i2 ^ 17) - (~(-(-((i2 & 17) << 1))))) - 1;
        lastState = i4 % 128;
        if (!(i4 % 2 == 0)) {
            this.height = i;
        } else {
            this.height = i;
            int length = 58 / 0;
        }
    }

    public void setWidth(int i) {
        int i2 = state;
        int i3 = -93;
        int i4 = (((-i3) | i2) << 1) - (i2 ^ (-i3));
        lastState = i4 % 128;
        if (!(i4 % 2 == 0)) {
            this.width = i;
        } else {
            this.width = i;
            int length = 79 / 0;
        }
    }

    public String getSubtitle() {
        String obj;
        int i = state;
        int i1 = -95;
        int i2 = -i1;
        int i3 = -i1;
        // Reduces to state + 95, written to lastState.
        int i4 = (((i2 & i) | (i ^ i2)) << 1) - (((~i) & i3) | ((~i3) & i));
        lastState = i4 % 128;
        if (!(i4 % 2 == 0)) {
            obj = this.subtitle;
        } else {
            obj = this.subtitle;
            int length = ((Object[]) null).length;
        }
        return obj;
    }

    public void setSubtitle(String str) {
        int i = lastState;
        int i2 = ((i ^ 51) | (i & 51)) << 1;
        int i3 = (i | 51) & (~(i & 51));
        // i2 is twice (lastState | 51) and i3 is lastState ^ 51, so i4 = lastState + 51 goes to
        // state; afterwards lastState = state + 33.
        int i4 = (((-i3) | i2) << 1) - ((-i3) ^ i2);
        state = i4 % 128;
        boolean z = i4 % 2 != 0;
        this.subtitle = str;
        int i5 = state;
        int i6 = (i5 & (~33)) | ((~i5) & 33);
        int i7 = i5 ^ -34;
        int i8 = (i5 & 33) << 1;
        int i9 = (i8 | i6) + (i6 & i8);
        lastState = i9 % 128;
        boolean z2 = i9 % 2 == 0;
    }

    // Calls Object#hashCode; invoked on a null reference it fails with a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
