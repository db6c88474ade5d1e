/*
 * Stand-in for the cipher of the capture files (app.capture.BoardState). The files are hidden on
 * purpose, so this holds no key and turns nothing into plain text: every call fails, and
 * BoardState's callers fall back to the empty board.
 */
package crypto;

import java.security.InvalidKeyException;

public class StringCrypto {

    public StringCrypto(String key) {
    }

    public String decrypt(String data) throws InvalidKeyException {
        throw new InvalidKeyException("No key for the capture files");
    }

    public String encrypt(String data) throws InvalidKeyException {
        throw new InvalidKeyException("No key for the capture files");
    }
}
