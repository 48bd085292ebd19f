/*
 * A login screen whose handler lets the native eq method judge the typed password. When eq accepts
 * it, the handler turns the password's bytes into a 24-byte AES key and uses it to decrypt a fixed
 * Base64 ciphertext. The result is shown inside flag{...}. onStart binds the views and the click
 * listener each time the activity starts. Because onStart runs after onCreate, this listener
 * replaces any listener a subclass put on the same login button in onCreate.
 */
package android.support.v7.app;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telnerex.crackme.R;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppCompiatActivity extends AppCompatActivity {
    public static final int MSG_LOGIN = 0;

    static {
        // eq has no Java body, so this library must be loaded before any click can reach eq.
        System.loadLibrary("oo000oo");
    }

    private Handler handler;
    private EditText name;
    private EditText password;
    private Button login;
    private String mName;
    private String mPassword;

    @Override
    protected void onStart() {
        // The listener only reads name and password when clicked, so assigning those fields a few
        // lines below is still in time.
        super.onStart();
        login = findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mName = name.getText().toString();
                mPassword = password.getText().toString();
                if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPassword)) {
                    Toast.makeText(AppCompiatActivity.this, "用户名或密码为空", Toast.LENGTH_LONG).show();
                } else {
                    // The button stays disabled only while the synchronous check and decryption
                    // below run.
                    login.setEnabled(false);

                    if(eq(mPassword)) {
                        // Pad or truncate the password to a 24-byte AES key
                        byte[] tmp = mPassword.getBytes();
                        // For example, a 5-byte password keeps its bytes at positions 0 to 4, and
                        // positions 5 to 23 take the values 5 to 23. A 30-byte password keeps only
                        // its first 24 bytes. getBytes uses the platform default charset, so a
                        // non-ASCII character can take more than one byte.
                        if(tmp.length != 24) {
                            byte[] padded = new byte[24];
                            for (int i = 0; i < padded.length; i++) {
                                padded[i] = i < tmp.length ? tmp[i] : (byte) i;
                            }
                            tmp = padded;
                        }
                        byte[] dec = dec(tmp, "2ggdrsLgM7iPNYPQrD58Rg==".getBytes());
                        Toast.makeText(AppCompiatActivity.this, "flag{" + new String(dec) + "}", Toast.LENGTH_LONG).show();

                    } else
                        Toast.makeText(AppCompiatActivity.this, "error", Toast.LENGTH_LONG).show();
                    login.setEnabled(true);
                }
            }
        });

        name = findViewById(R.id.name);
        // With the name field disabled, users can't edit it, and the empty-name check above
        // depends on whatever text it already holds.
        name.setEnabled(false);
        password = findViewById(R.id.password);
    }

    /**
     * Any failure is caught and yields null.
     */
    private static byte[] dec(byte[] keyBytes, byte[] cipherText) {
        byte[] decode = Base64.decode(cipherText, Base64.DEFAULT);

        // The 24-byte key built by the caller selects AES-192.
        Key k = new SecretKeySpec(keyBytes, "AES");
        try {
            System.out.println("getFormat = " + k.getFormat() + " ; getAlgorithm = " + k.getAlgorithm());
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
            System.out.println("getBlockSize = " + cipher.getBlockSize());
            // The IV is a zero-filled array whose length equals the cipher's block size (16 for
            // AES).
            byte[] iv = new byte[cipher.getBlockSize()];
            cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));
            return cipher.doFinal(decode);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Implemented in the native library. Only a true result leads to decryption.
     */
    protected native boolean eq(String password);
}
