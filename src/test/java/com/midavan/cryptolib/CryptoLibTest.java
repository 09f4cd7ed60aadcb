/*
 * Runs the library's AES, two-key triple DES and SHA routines on fixed input and compares the
 * bytes written into the shared out buffer with expected hex.
 */
package com.midavan.cryptolib;

import static org.junit.Assert.assertEquals;

import java.util.HexFormat;
import org.junit.Test;

public class CryptoLibTest {
    /**
     * The same 16 ASCII bytes serve as key and input in both cipher tests.
     */
    byte[] key = "0123456789abcdef".getBytes(), out = new byte[16];

    void check(String hex) {
        // HexFormat.of() gives lowercase hex without separators, so expected strings must match
        // that form.
        assertEquals(hex, HexFormat.of().formatHex(out));
    }

    @Test
    public void aes() {
        new AESLib().AES128ECB(key, 16, key, 16, out, new int[1]);
        check("72727e881edcfd0100a718687909b565");
    }

    @Test
    public void tdes() {
        new DESLib().TDes2KeyECB(key, 16, 16, key, 0, out, new int[1]);
        check("4ca0da508f66f942a988aae79f280801");
    }

    @Test
    public void sha() {
        // Twenty bytes match the forty hex digits expected below.
        out = new byte[20];
        new SHALib().SHAExecute(160, "abc".getBytes(), out, 3);
        check("a9993e364706816aba3e25717850c26c9cd0d89d");
    }
}
