/*
 * A login screen built on AppCompiatActivity that checks the name and password on a background
 * thread. The click listener disables the button and hands the inputs to login. login queues a
 * Runnable on a shared static thread pool. The Runnable posts a Message back to MyHandler, which
 * shows a result toast and re-enables the button on the thread that created the handler.
 */
package com.telnerex.crackme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompiatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompiatActivity {
    public static final int MSG_LOGIN = 0;
    private Handler handler;
    private EditText name;
    private EditText password;
    private Button login;
    private String mName;
    private String mPassword;

    private static boolean hasLogin;

    private static Runnable runnable;

    /**
     * Static, so every instance of this activity shares the same pool of threads.
     */
    private static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        login = findViewById(R.id.login_button);

        // Created in onCreate, so messages are handled on the main thread's looper.
        handler = new MyHandler(this);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mName = name.getText().toString();
                mPassword = password.getText().toString();
                if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPassword)) {
                    Toast.makeText(MainActivity.this, "用户名或密码为空", Toast.LENGTH_LONG).show();
                } else {
                    hasLogin = true;
                    login.setEnabled(false);
                    login(mName, mPassword, handler);
                }
            }
        });

        name = findViewById(R.id.name);
        password = findViewById(R.id.password);
    }

    private void login(final String name, final String password, final Handler handler) {
        Toast.makeText(this, "登录中。。。", Toast.LENGTH_LONG).show();
        runnable = new Runnable() {
            @Override
            public void run() {
                // A fresh Message has what equal to 0, which is MSG_LOGIN, so success needs no
                // explicit what.
                Message message = Message.obtain();
                StringBuilder sb = new StringBuilder(password);
                // reverse() changes sb in place, so the next line stores the reversed password.
                // For name "abc" and password "cba", the reversal gives "abc", it matches, and obj
                // becomes "abc".
                if (name.equals(sb.reverse().toString())) {
                    message.obj = sb.toString();
                } else
                    message.what = 1;
                handler.sendMessage(message);
            }
        };
        cachedThreadPool.execute(runnable);
    }

    /**
     * Static and holding only a WeakReference, so a queued message does not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainActivity> mWeakReference;

        public MyHandler(MainActivity activity) {
            mWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = mWeakReference.get();
            // If the activity has been collected, the method returns early and the button is not
            // re-enabled.
            if (activity == null ) {
                return;
            }
            switch (msg.what) {
                case MSG_LOGIN:
                    String flag = (String) msg.obj;
                    if (!TextUtils.isEmpty(flag)) {
                        StringBuilder firstHalf = new StringBuilder();
                        // The loop keeps the first length/2 characters, rounded down. For example,
                        // "abcde" gives "ab".
                        for (int i = 0; i < flag.length() / 2; i++) {
                            firstHalf.append(flag.charAt(i));
                        }
                        flag = firstHalf.toString();
                    }
                    Toast.makeText(activity, "flag{" + flag + "}", Toast.LENGTH_LONG).show();
                    break;
                case 1:

                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                    break;
            }
            // 登录结束之后，重新启用登录按钮
            activity.login.setEnabled(true);

        }
    }
}
