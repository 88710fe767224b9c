/*
 * Built from the SDK's raw string; parse() must be called before getResultStatus or isSignValid,
 * since until then every part is the empty string. parse() splits on ";" and keeps only parts
 * shaped key={value}. isSignValid() works on the result part alone: it cuts out the signed content
 * and the quoted sign, then verifies them with SHA1withRSA against a Base64-encoded X.509 public
 * key.
 */
package com.caldevo.mi.pay;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The string the Alipay SDK returns: resultStatus={...};memo={...};result={...}. The result part
 * is the paid order string followed by its sign_type and the payment service's RSA sign.
 */
final class PayResult {
    // 支付宝公钥
    private static final String ALIPAY_PUBLIC_KEY = "YOUR_ALIPAY_PUBLIC_KEY";
    private final String rawResult;
    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Splits the raw string into its three parts; a missing part stays "".
     */
    void parse() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            // Parts without "={" or not ending in "}" are skipped, and the matching field keeps
            // its earlier value.
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open);
            // Drops the key, the "={" and the closing "}"; for example "memo={ok}" gives key
            // "memo" and value "ok". An unknown key is ignored, and a repeated key keeps its last
            // value.
            String value = part.substring(open + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }

    /**
     * Checks the sign of the result against the payment service's public key: the signed content
     * is the result up to "&sign_type=", the sign the quoted value of sign=.
     */
    boolean isSignValid() {
        int end = result.indexOf("&sign_type=");
        int signAt = result.indexOf("sign=\"");
        // Without either marker there is nothing to verify, so the result counts as invalid.
        if (end < 0 || signAt < 0) {
            return false;
        }
        String content = result.substring(0, end);
        // The +6 skips the six characters of sign=".
        String sign = result.substring(signAt + 6, result.indexOf('"', signAt + 6));
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64Decoder.decode(ALIPAY_PUBLIC_KEY)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64Decoder.decode(java.net.URLDecoder.decode(sign, "UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
