package com.pelderix.ads;

public class TeaCipher {
    // TEA-style decryption of a two-char block over 16 rounds with 16-bit arithmetic.
    public static void decrypt(char[] v, char a, char b, char c, char d) {
        // Equals 16 * delta truncated to 16 bits (0x9e370 to 0xe370).
        char sum = 0xe370;
        char delta = 0x9e37;
        for(int i = 0; i < 16; ++i) {
            // + binds tighter than ^, and -= on a char wraps modulo 65536.
            v[1] -= sum + v[0] ^ (v[0] << 4) + c ^ (v[0] >>> 5) + d;
            v[0] -= sum + v[1] ^ (v[1] << 4) + a ^ (v[1] >>> 5) + b;
            sum -= delta;
        }
    }

}
