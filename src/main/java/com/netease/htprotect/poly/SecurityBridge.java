/*
 * Static bridge that holds process-wide security state and forwards calls to helper classes. It
 * manages an attestation certificate chain: loadOrCreateCertChain reads the chain for an alias
 * from a KeyStore, first generating an EC signing key when none exists, and stores it in
 * certChain. checkCertChain and getLeafCertificate read that field, so they return -1 or null
 * until a load succeeds. The deviceId and token fields are checked on every read, and the stored
 * callback lets dispatchCallback pass codes and messages to a listener.
 */
package com.netease.htprotect.poly;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.bytes.Reporter;
import com.netease.htprotect.fetch.ByteFetcher;
import com.netease.mobsec.vt.ViewTracker;
import com.netease.mobsec.xt.ClickHelper;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.HashMap;

public class SecurityBridge {
    public static volatile boolean enabled = false;

    /**
     * Set outside this class; getDeviceId hands it out only in 8-4-4-4-12 hex form.
     */
    static volatile String deviceId;

    /**
     * Set outside this class; getToken hands it out only when it passes its length and prefix
     * check.
     */
    static volatile String token;

    private static volatile HTPCallback callback;

    /**
     * Filled by loadOrCreateCertChain with index 0 as the leaf and the last entry as the root.
     */
    private static volatile X509Certificate[] certChain;

    /**
     * Walks the chain from the root (last) to the leaf (index 0), checking that each certificate
     * is currently valid and is signed by the key of the one before it; the root is verified
     * against its own key. Any failure, or a null or empty chain, gives -1. Otherwise the root's
     * encoded public key is compared byte for byte: a match with the first argument gives 2, with
     * the second 1, with neither 0.
     */
    private static int checkCertChain(byte[] rootPublicKeyBytes_P256, byte[] rootPublicKeyBytes_P384) {
        if (certChain != null && certChain.length > 0) {
            X509Certificate preCert = certChain[certChain.length - 1];
            for (int i = certChain.length - 1; i >= 0; i--) {
                X509Certificate cert = certChain[i];
                try {
                    cert.checkValidity();
                    cert.verify(preCert.getPublicKey());
                } catch (Exception e) {
                    return -1;
                }
                preCert = cert;
            }

            // the root certificate
            X509Certificate cert = certChain[certChain.length - 1];
            byte[] pubKeyBytes = cert.getPublicKey().getEncoded();
            if (Arrays.equals(pubKeyBytes, rootPublicKeyBytes_P256)) {
                return 2;
            } else if (Arrays.equals(pubKeyBytes, rootPublicKeyBytes_P384)) {
                return 1;
            } else {
                return 0;
            }
        }

        return -1;
    }

    /**
     * Returns true only when a chain for the alias was found or generated and every entry was
     * copied into certChain. Errors from key generation are swallowed, so the second
     * getCertificateChain call decides the outcome; any other exception gives false.
     */
    private static boolean loadOrCreateCertChain(String alias, String provider, String curve, boolean isInsideSecure) {
        try {
            // load key store
            KeyStore keyStore = KeyStore.getInstance(provider);
            // A KeyStore must be loaded before it can be queried; null means no input stream or
            // password.
            keyStore.load(null);

            // load certificate chain from key store
            Certificate[] chain = keyStore.getCertificateChain(alias);
            if (chain == null) {
                try {
                    // Below API 23 no key is generated, so the second lookup finds a chain only if
                    // one already existed.
                    if (Build.VERSION.SDK_INT >= 23) {
                        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", provider);
                        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                                .Builder(alias, KeyProperties.PURPOSE_SIGN)
                                .setAlgorithmParameterSpec(new ECGenParameterSpec(curve))
                                .setUserAuthenticationRequired(false)
                                .setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA256);

                        if (Build.VERSION.SDK_INT >= 24) {
                            // A fresh 32-byte random challenge per generated key goes into the
                            // attestation certificate.
                            byte[] attestationChallenge = new byte[32];
                            SecureRandom random = new SecureRandom();
                            random.nextBytes(attestationChallenge);
                            builder.setAttestationChallenge(attestationChallenge);
                        }

                        // StrongBox backing is requested only on API 28 or later and only when the
                        // caller asks for it.
                        if (Build.VERSION.SDK_INT >= 28 && isInsideSecure) {
                            builder.setIsStrongBoxBacked(true);
                        }

                        keyPairGenerator.initialize(builder.build());
                        keyPairGenerator.generateKeyPair();
                    }
                } catch (Exception ignored) {
                }

                // load certificate chain from key store
                chain = keyStore.getCertificateChain(alias);
            }

            // ensure the type of every certificate is X509Certificate
            if (chain == null) {
                return false;
            }

            // The array is replaced before the copy, so a null entry returns false with certChain
            // only partly filled.
            SecurityBridge.certChain = new X509Certificate[chain.length];
            for (int i = 0; i < chain.length; i++) {
                Certificate cert = chain[i];
                if (cert == null) {
                    return false;
                }
                // A certificate that is not X509 throws ClassCastException, which the outer catch
                // turns into false.
                SecurityBridge.certChain[i] = (X509Certificate) cert;
            }

            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Returns the DER encoding of the leaf, or null when no chain is loaded or encoding throws.
     */
    private static byte[] getLeafCertificate() {
        if (certChain != null && certChain.length > 0) {
            try {
                return certChain[0].getEncoded();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Runs the same key generation as loadOrCreateCertChain but does not read or store the chain;
     * below API 23 it does nothing and any failure is silent.
     */
    private static void createAttestationKey(String alias, String provider, String curve, boolean isInsideSecure) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", provider);
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                        .Builder(alias, KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(new ECGenParameterSpec(curve))
                        .setUserAuthenticationRequired(false)
                        .setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA256);

                if (Build.VERSION.SDK_INT >= 24) {
                    byte[] attestationChallenge = new byte[32];
                    SecureRandom random = new SecureRandom();
                    random.nextBytes(attestationChallenge);
                    builder.setAttestationChallenge(attestationChallenge);
                }

                if (Build.VERSION.SDK_INT >= 28 && isInsideSecure) {
                    builder.setIsStrongBoxBacked(true);
                }

                keyPairGenerator.initialize(builder.build());
                keyPairGenerator.generateKeyPair();
            }
        } catch (Exception ignored) {
        }
    }

    // runs the initialization task on a new background thread
    public static void startInBackground(Context ctx) {
        // Each call starts a separate thread, so repeated calls run the task more than once.
        new Thread(new InitTask(ctx)).start();
    }

    /**
     * @return the device id if it has the UUID format, otherwise an empty string
     */
    public static String getDeviceId() {
        String v = deviceId;
        // The length check rejects most bad values before the regex runs; a value such as
        // 0123abcd-0000-0000-0000-0123456789ab has 36 characters and passes both.
        if (TextUtils.isEmpty(v) || v.length() != 36) {
            return "";
        } else {
            boolean result = v.matches("^[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}$");
            return result ? deviceId : "";
        }
    }

    public static int startClickHook() {
        return ClickHelper.get().startHook();
    }

    public static String getClickInfos2() {
        return ClickHelper.get().getClickInfos();
    }

    public static byte[] fetchBytes(byte[] type, String env, HashMap hashMap, int lnType, int spType) {
        // Only lnType 1 selects the primary fetch; every other value, including 0 and negatives,
        // goes to the secondary one.
        if (lnType == 1) {
            return ByteFetcher.fetchPrimary(type, env, hashMap, spType);
        } else {
            return ByteFetcher.fetchSecondary(type, env, hashMap, spType);
        }
    }

    public static byte[] fetchBytesByName(String type, HashMap hashMap, int lnType, int spType) {
        if (lnType == 1) {
            return ByteFetcher.fetchPrimary(type, hashMap, spType);
        } else {
            return ByteFetcher.fetchSecondary(type, hashMap, spType);
        }
    }

    /**
     * @return the token if it has at least 16 characters and does not start with "00000000", otherwise an empty string
     */
    public static String getToken() {
        String v = token;
        // For example, a 15-character token is rejected, and so is 0000000012345678 even though it
        // has 16 characters.
        boolean result = !TextUtils.isEmpty(v) && v.length() >= 16 && !v.startsWith("00000000");
        return result ? token : "";
    }

    public static String getViewData() {
        return ViewTracker.getData();
    }

    public static void report(boolean fast, int rt, int dt, int at, int cct) {
        Reporter.getInstance().report(fast, rt, dt, at, cct);
    }

    public static void setCallback(HTPCallback callback) {
        SecurityBridge.callback = callback;
    }

    public static void dispatchCallback(int code, String msg) {
        // Nothing happens when no callback has been set.
        if (callback != null) {
            callback.onReceive(code, msg);
        }
    }

    public static void sendIoctl(String dataStr) {
        HTProtect.ioctl(18, dataStr);
    }
}
