package com.pelderix.ads;

/**
 * A utility class for converting escaped text such as u597d (after a backslash), \t, \r, \n and \f
 * to a UTF-16 string.
 */
public class UnicodeDecoder {

    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Decodes input from offset for length chars. Each input char yields at most one output char,
     * so an output buffer of length chars is enough. Escapes must be complete within the array,
     * because the chars after a backslash are read without checking against end.
     */
    public static String unescapeUnicode(char[] input, int offset, int length) {
        char[] output = new char[length];
        int outLength = 0;
        int end = offset + length;

        while (offset < end) {
            char current = input[offset++];
            if (current == '\\') {
                current = input[offset++];
                if (current == 'u') {
                    // four hex digits follow
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        current = input[offset++];
                        switch (current) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + current - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + current - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + current - 'A';
                                break;
                            default:
                                // Any non-hex char among the four makes the whole call fail.
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }
                    output[outLength++] = (char) value;
                } else {
                    if (current == 't') {
                        current = '\t';
                    } else if (current == 'r') {
                        current = '\r';
                    } else if (current == 'n') {
                        current = '\n';
                    } else if (current == 'f') {
                        current = '\f';
                    }
                    // Escapes other than t, r, n and f keep their char, so an escaped backslash
                    // gives a single backslash.
                    output[outLength++] = current;
                }
            } else {
                output[outLength++] = current;
            }
        }
        return new String(output, 0, outLength);
    }
}
