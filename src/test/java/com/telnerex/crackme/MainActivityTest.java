/*
 * Checks the login screen under NativeRunner, so a submitted password reaches the native check;
 * start builds a fresh activity before each test and keeps three views, and the tests assert on
 * their state or on the latest toast text.
 */
package com.telnerex.crackme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(NativeRunner.class)
public class MainActivityTest {
    private EditText name;
    private EditText password;
    private Button login;

    @Before
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        name = activity.findViewById(R.id.name);
        password = activity.findViewById(R.id.password);
        login = activity.findViewById(R.id.login_button);
    }

    @Test
    public void opensTheLoginScreenWithThePresetNameDisabled() {
        assertFalse(name.getText().toString().isEmpty());
        assertFalse(name.isEnabled());
        assertTrue(password.isEnabled());
        assertTrue(login.isEnabled());
    }

    @Test
    public void refusedPasswordShowsErrorAndLetsTheUserTryAgain() {
        // Two refused passwords in a row show that a refusal leaves the button enabled and the
        // next attempt is checked again.
        for (String typed : new String[] {"first", "second"}) {
            password.setText(typed);
            login.performClick();
            assertEquals("error", ShadowToast.getTextOfLatestToast());
            assertTrue(login.isEnabled());
        }
    }

    @Test
    public void emptyPasswordIsRefusedBeforeTheCheck() {
        // The password is still empty in the fresh activity while the name is preset, so the empty
        // password is what triggers this toast.
        login.performClick();
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isEnabled());
    }
}
