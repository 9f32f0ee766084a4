/*
 * Holds an ad placement's id, width and height and prints them in toString. Like the creative
 * class, it keeps its own pair of static counters shared by all its instances, and each accessor
 * and toString advances them by a fixed constant modulo 128, so the branch each call takes depends
 * on the calls to this class that came before it.
 */
package com.pelderix.ads;

public class PlacementInfo {
    // Counters stepped by every accessor; their parity selects the branch taken.
    private static int state = 0;
    private static int lastState = 1;
    private String placementId;
    private int width;
    private int height;

    public String getPlacementId() {
        String r;
        int i = lastState;
        int i1 = -27;
        int i2 = -i1;
        int i3 = -i1;
        int i4 = (((i2 & i) | (i ^ i2)) << 1) - ((i | i3) & (~(i & i3)));
        state = i4 % 128;
        // Reduces to lastState + 27, written to state; the char/int comparison is true exactly
        // when that sum is odd, e.g. from lastState 1 it is 28, which is even, so the else branch
        // returns the id.
        if ((i4 % 2 != 0 ? 'c' : 27) != 27) {
            r = this.placementId;
            int i5 = 37 / 0;
        } else {
            r = this.placementId;
        }
        return r;
    }

    public void setPlacementId(String str) {
        int i = state;
        int i1 = -39;
        int i2 = -i1;
        int i3 = -i1;
        int i4 = (~i3) ^ i;
        // i5 is the XOR plus twice the AND of state and 39, that is state + 39, written to
        // lastState; state then becomes lastState + 15.
        int i5 = (((i2 & (~i)) | ((~i2) & i)) - (~((i & i3) << 1))) - 1;
        lastState = i5 % 128;
        if (!(i5 % 2 == 0)) {
            this.placementId = str;
        } else {
            this.placementId = str;
            ((PlacementInfo) null).superHashCode();
        }
        int i6 = lastState;
        int i7 = ((i6 | 15) << 1) - (i6 ^ 15);
        state = i7 % 128;
        boolean z = i7 % 2 != 0;
    }

    public int getWidth() {
        int i = state;
        int i1 = -51;
        int i2 = -i1;
        int i3 = -i1;
        int i4 = (~i3) ^ i;
        int i5 = (((i2 & (~i)) | ((~i2) & i)) - (~((i & i3) << 1))) - 1;
        lastState = i5 % 128;
        boolean z = i5 % 2 == 0;
        int i6 = this.width;
        int i7 = state;
        int i8 = -(-30);
        // Reads state, which the first step did not change, and writes lastState = state + 29,
        // replacing the state + 51 written just before.
        int i9 = ((((i7 & i8) << 1) + (i7 ^ i8)) - (~(-1))) - 1;
        lastState = i9 % 128;
        boolean z2 = i9 % 2 == 0;
        return i6;
    }

    public void setWidth(int i) {
        int i2 = state;
        int i3 = -23;
        int i4 = -i3;
        int i5 = (i4 | i2) & (~(i2 & i4));
        int i6 = -((i2 & (-i3)) << 1);
        // lastState = state + 23 here, and then state = lastState + 19.
        int i7 = (((-i6) & i5) << 1) + ((-i6) ^ i5);
        lastState = i7 % 128;
        boolean z = i7 % 2 == 0;
        this.width = i;
        int i8 = lastState;
        int i9 = ((((i8 ^ 19) | (i8 & 19)) << 1) - (~(-((i8 | 19) & (~(i8 & 19)))))) - 1;
        state = i9 % 128;
        boolean z2 = i9 % 2 != 0;
    }

    public int getHeight() {
        int i = lastState + 8 - 1;
        state = i % 128;
        boolean z = i % 2 != 0;
        int i2 = this.height;
        int i3 = lastState;
        int i4 = -103;
        int i5 = -i4;
        // state is written twice, first lastState + 7 and then lastState + 103, so only the second
        // value remains; the height captured between them is returned.
        int i6 = ((i3 & (-i4)) << 1) + ((i5 & (~i3)) | ((~i5) & i3));
        state = i6 % 128;
        if (i6 % 2 != 0) {
            int length2 = 19 / 0;
        }
        return i2;
    }

    public void setHeight(int i) {
        int i2 = lastState;
        int i3 = -89;
        int i4 = -i3;
        int i5 = ((i2 & (-i3)) << 1) + ((i4 & (~i2)) | ((~i4) & i2));
        state = i5 % 128;
        if (i5 % 2 != 0) {
            this.height = i;
            int length = ((Object[]) null).length;
        } else {
            this.height = i;
        }
        int i6 = lastState;
        // (x & 51) + (x | 51) = x + 51, and this replaces the lastState + 89 written above.
        int i7 = ((i6 & 51) - (~(-(-((i6 & 51) | (i6 ^ 51)))))) - 1;
        state = i7 % 128;
        if (i7 % 2 != 0) {
            ((PlacementInfo) null).superHashCode();
        }
    }

    @Override
    public String toString() {
        String str = "PlacementInfo{placementId='" + this.placementId + "', width=" + this.width + ", height=" + this.height + '}';
        int i = lastState;
        int i2 = i ^ (-30);
        // Reduces to lastState + 29, written to state; the string is built before the counter
        // step, so the step does not affect it.
        int i3 = ((i & 29) - (~(i | 29))) - 1;
        state = i3 % 128;
        boolean z = i3 % 2 != 0;
        return str;
    }

    // Calls Object#hashCode; invoked on a null reference it fails with a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
