package run.kit.codec;

/**
 * <p>
 * X58 number system, remove ambiguous 0OIl to reduce the scale.<br>
 * <p>
 * 58: The 58 numbers and letters that remain after removing ambiguities {@code '0','l','I','O'} are {@code "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"}<br>
 */
public class X58Base {
    public static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    public static final int SCALE = 58;
    /*
      Base58 char array
      encode char array: ALPHABET.toCharArray()
      decode byte array:
        - index: char
        - value: byte; (-1)invalid, [0,57]valid
     */
    protected static char[] encodes;
    protected static byte[] decodes;

    static {
        // encodes
        encodes = ALPHABET.toCharArray();

        // decodes
        decodes = new byte[128];
        // Every ASCII slot starts as -1, so '0', 'O', 'I', 'l' and every other character outside
        // ALPHABET reads as invalid.
        for (int i = 0; i < 128; i++) decodes[i] = -1;
        // Index 0 is '1', so '1' is the zero digit that Number58 also uses as its sign marker.
        for (int i = 0; i < SCALE; i++) decodes[encodes[i]] = (byte) i;
    }
}
