// Part of the HMS agent (not served): signs a pay request for the HMS stand-in.
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.PayReq;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public final class PaySignUtil {
    // The request's non-empty fields but sign, as key=value sorted by key and joined by &, signed
    // with SHA256withRSA by the Base64 PKCS#8 private key; null when it can't be signed.
    public static String calculateSignString(PayReq req, String privateKey) {
        try {
            TreeMap<String, String> params = new TreeMap<String, String>();
            for (Field field : PayReq.class.getFields()) {
                Object value = field.get(req);
                if (!field.getName().equals("sign") && value != null && !value.toString().isEmpty()) {
                    params.put(field.getName(), value.toString());
                }
            }
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                content.append(content.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }
}
