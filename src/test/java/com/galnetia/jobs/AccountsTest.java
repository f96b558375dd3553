/*
 * Drives the account screens end to end against the local cloud server. Each test opens real
 * activities, types into their fields and clicks, then follows each started intent with open.
 * Mails the server sends are read from what it prints: readStandInOutput copies System.out into a
 * buffer, and count and last search that buffer. Server answers arrive on background threads, so
 * they are awaited with waitFor. Hints from the screens' own checks are asserted right after the
 * click.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.mp.LogoutRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.user.AuthenCrossResponseEntity;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivitySplash;
import com.galnetia.entity.HistoryUser;
import com.galnetia.host.AppHost;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStandIn;

/** Log in, login history, register and verify email, forgot password, the debug host screen, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppHost {

    /**
     * Holds everything printed during the test; printing threads and the test thread share it, so
     * every access holds its lock.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void readStandInOutput() {
        // UserHelper.getInstance() is shared across tests, so its user and history are cleared
        // first to keep an earlier sign-in out of this one.
        UserHelper.getInstance().clear();
        stdout = System.out;
        // Each byte goes to the saved stdout first, so output still shows, and then into printed
        // under its lock. Server threads print while the test reads.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
    }

    @After
    public void restoreOutput() {
        // Puts the saved stream back so later tests do not write into this instance's buffer.
        System.setOut(stdout);
    }

    @Test
    public void logInStoresSessionAndOpensMain() {
        ActivityLogin login = open(ActivityLogin.class, null);
        logIn(login, "demo@example.com", "Demo1234");
        // started waits until the login screen starts an activity, because the sign-in answer
        // comes back on a background thread.
        assertEquals(ActivityMain.class.getName(), started(login).getComponent().getClassName());
        // "COOKING1" holds the session id: it must be non-empty and equal to the value DataManager
        // sends.
        String sid = SPUtils.getInstance().getString("COOKING1", "");
        assertFalse(sid.isEmpty());
        assertEquals(sid, DataManager.getInstance().getCookie());
        assertEquals("demo@example.com", SPUtils.getInstance().getString("FILED_EMAIL1", ""));
        assertEquals(10001, UserHelper.getInstance().getUser().id);
        // The fresh login must head the login history.
        assertEquals("demo@example.com", UserHelper.getInstance().loginHistory.get(0).getEmail());
    }

    @Test
    public void logInMistakesShowTheirHints() {
        ActivityLogin login = open(ActivityLogin.class, null);
        type(login, R.id.ActivityLogin_PWD_EditText, "Demo1234");
        ((TextView) login.findViewById(R.id.ActivityLogin_PWD_EditText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on the password field with no email typed must show the empty-email hint at once,
        // with no wait.
        assertEquals(app.getString(R.string.email_empty), text(login, R.id.ActivityLogin_Error_Hint));
        type(login, R.id.ActivityLogin_Email_EditText, "demo@example");
        login.findViewById(R.id.ActivityLogin_Login).performClick();
        // The screen's own check refuses this address, so the hint is already there right after
        // the click.
        assertEquals(app.getString(R.string.email_illegal), text(login, R.id.ActivityLogin_Error_Hint));
        logIn(login, "demo@example.com", "Wrong1234");
        String wrong = app.getString(R.string.login_pwd_emial_error);
        // A well-formed address with a wrong password reaches the server, so the hint is awaited;
        // no session may be stored afterwards.
        waitFor("wrong password", () -> wrong.equals(text(login, R.id.ActivityLogin_Error_Hint)));
        assertTrue(SPUtils.getInstance().getString("COOKING1", "").isEmpty());
    }

    @Test
    public void refusalNamingOnlyAUserCentreIsShown() {
        ActivityLogin login = open(ActivityLogin.class, null);
        type(login, R.id.ActivityLogin_Email_EditText, "demo@example.com");
        type(login, R.id.ActivityLogin_PWD_EditText, "Wrong1234");
        AuthenCrossResponseEntity refusal = new AuthenCrossResponseEntity();
        refusal.ret = 2;
        refusal.setUcenterAddr("http://127.0.0.1:" + cloud.port());
        // Hands a ret 2 refusal that carries a user-centre address straight to onLogInFinish, with
        // no network call, to check which hint the screen shows for it.
        login.onLogInFinish(false, refusal);
        assertEquals(app.getString(R.string.login_pwd_emial_error), text(login, R.id.ActivityLogin_Error_Hint));
    }

    @Test
    public void historyOffersLastAccountsAndRemovesOne() {
        // demo is added twice, at 1000 and 3000; the popup must still show only two rows, with
        // demo on top.
        UserHelper.getInstance().addHistory(new HistoryUser("demo@example.com", "", 1000));
        UserHelper.getInstance().addHistory(new HistoryUser("second@example.com", "", 2000));
        UserHelper.getInstance().addHistory(new HistoryUser("demo@example.com", "", 3000));
        ActivityLogin login = open(ActivityLogin.class, null);
        login.findViewById(R.id.ActivityLogin_Email_historyCB).performClick();
        ListView list = history();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("demo@example.com", ((TextView) list.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        // Choosing a row copies its email into the email field.
        list.getChildAt(0).performClick();
        assertEquals("demo@example.com", text(login, R.id.ActivityLogin_Email_EditText));

        login.findViewById(R.id.ActivityLogin_Email_historyCB).performClick();
        list = history();
        list.getChildAt(1).findViewById(R.id.delImage).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // After initHistory rebuilds loginHistory, only demo must remain, so the removal outlasts
        // the popup.
        UserHelper.getInstance().initHistory();
        assertEquals(1, UserHelper.getInstance().loginHistory.size());
        assertEquals("demo@example.com", UserHelper.getInstance().loginHistory.get(0).getEmail());
    }

    @Test
    public void registerThenVerifyEmailSendsAndResends() {
        ActivityLogin login = open(ActivityLogin.class, null);
        login.findViewById(R.id.ActivityLogin_SignUp_tv).performClick();
        Activity regist = open(null, started(login));
        // "lanternsall" has no upper-case letter, so the screen refuses it locally with
        // password_Invalid. That text must name the 8 to 50 length and the upper-case rule.
        register(regist, "new@example.com", "lanternsall");
        String hint = text(regist, R.id.ActivityRegist_Error_Hint);
        assertEquals(app.getString(R.string.password_Invalid), hint);
        assertTrue(hint.contains("8 to 50") && hint.contains("upper-case"));
        register(regist, "second@example.com", "Fresh1234");
        String exists = app.getString(R.string.Account_already_exist);
        waitFor("exists", () -> exists.equals(text(regist, R.id.ActivityRegist_Error_Hint)));

        register(regist, "new@example.com", "Fresh1234");
        Intent next = started(regist);
        // The verify screen receives the address as the "Email" extra.
        assertEquals("new@example.com", next.getStringExtra("Email"));
        Activity verify = open(null, next);
        Pattern link = Pattern.compile("activation link for new@example.com: (\\S+)");
        TextView resend = verify.findViewById(R.id.ActivityVerifyEmail_RESEND);
        // Waits for exactly one activation mail in the printed output and for resend to be
        // disabled while its cool-down runs.
        waitFor("mail", () -> count(link) == 1 && !resend.isEnabled());
        // Advancing the main looper 60 seconds runs the delayed work that must re-enable resend.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        resend.performClick();
        // A second click must print a second link and disable resend again.
        waitFor("second mail", () -> count(link) == 2 && !resend.isEnabled());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        ActivityLogin login = open(ActivityLogin.class, null);
        type(login, R.id.ActivityLogin_Email_EditText, "demo@example.com");
        login.findViewById(R.id.ActivityLogin_Forgot_PWD).performClick();
        // No email is typed on the forgot screen; the code goes to the address typed on the login
        // screen.
        Activity forgot = open(null, started(login));
        forgot.findViewById(R.id.ActivityFroget_bottom).performClick();
        Activity verify = open(null, started(forgot));
        assertEquals(app.getString(R.string.result_dialog_title_email_send_success), toast());
        // last waits for a code line and returns the code from the newest match.
        String code = last(Pattern.compile("verification code for demo@example.com: (\\d+)"));

        // Types any code except the real one: 123456, or 654321 when the real code is 123456, so
        // the wrong-code path always runs.
        type(verify, R.id.ActivityFrogetVerifyEmail_Email_EditText, code.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.ActivityFrogetVerifyEmail_bottom).performClick();
        String wrong = app.getString(R.string.verification_code_error);
        waitFor("wrong code", () -> wrong.equals(text(verify, R.id.ActivityFrogetVerifyEmail_Error_Hint)));
        type(verify, R.id.ActivityFrogetVerifyEmail_Email_EditText, code);
        verify.findViewById(R.id.ActivityFrogetVerifyEmail_bottom).performClick();

        Activity reset = open(null, started(verify));
        type(reset, R.id.ActivityFrogetResetPassword_PWD_EditText, "NewPass123");
        type(reset, R.id.ActivityFrogetResetPassword_PWD_Confirm_EditText, "NewPass123");
        reset.findViewById(R.id.ActivityFrogetResetPassword_bottom).performClick();
        // After the reset the app starts the login screen again, where the new password must work.
        ActivityLogin again = (ActivityLogin) open(null, started(reset));
        logIn(again, "demo@example.com", "NewPass123");
        assertEquals(ActivityMain.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void debugHostScreenPointsTheAppElsewhere() throws Exception {
        ActivityLogin login = open(ActivityLogin.class, null);
        // Five taps on the logo open the host screen.
        for (int i = 0; i < 5; i++) login.findViewById(R.id.ActivityLogin_Logo_img).performClick();
        Activity test = open(null, started(login));
        GridView grid = test.findViewById(R.id.gridview);
        // Picking grid item 1 fills its preset address into the field.
        grid.performItemClick(null, 1, 1);
        assertEquals("https://us-snap.cloud.vendor.example:443", text(test, R.id.et_AppServerAddress));

        // A second server starts before the first stops. cloud now names the new server, so
        // AppHost's @After stops the right one. The login below can succeed only if the app uses
        // the typed host.
        CloudStandIn first = cloud;
        cloud = CloudStandIn.start(0);
        first.stop();
        String host = "http://127.0.0.1:" + cloud.port();
        type(test, R.id.et_AppServerAddress, host);
        // Saving stores the host under "KEY_SERVER_HOST1" and starts the login screen.
        test.findViewById(R.id.titleBar_right_layout).performClick();
        assertEquals(host, SPUtils.getInstance().getString("KEY_SERVER_HOST1", ""));
        ActivityLogin again = (ActivityLogin) open(null, started(test));
        logIn(again, "demo@example.com", "Demo1234");
        assertEquals(ActivityMain.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void endedSessionReturnsToLoginCleared() {
        signIn("demo@example.com", "Demo1234");
        // The server ends the app's session; the app still holds it.
        DataManager.getInstance().getHttpData(new LogoutRequestEntity(), BaseResponseEntity.class);
        // With the session ended on the server, the splash screen must lead to login, the session
        // toast, an empty stored session and a user with id -1.
        Activity splash = open(ActivitySplash.class, null);
        assertEquals(ActivityLogin.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(app.getString(R.string.toast_session), toast());
        // The default "x" makes this fail unless the value read is "" itself.
        assertEquals("", SPUtils.getInstance().getString("COOKING1", "x"));
        assertEquals(-1, UserHelper.getInstance().getUser().id);
    }

    private void logIn(ActivityLogin login, String email, String pwd) {
        type(login, R.id.ActivityLogin_Email_EditText, email);
        type(login, R.id.ActivityLogin_PWD_EditText, pwd);
        login.findViewById(R.id.ActivityLogin_Login).performClick();
    }

    private void register(Activity regist, String email, String password) {
        type(regist, R.id.ActivityRegist_Email_EditText, email);
        type(regist, R.id.ActivityRegist_Email_Confirm_EditText, email);
        type(regist, R.id.ActivityRegist_PWD_EditText, password);
        type(regist, R.id.ActivityLogin_PWD_Confirm_EditText, password);
        View box = regist.findViewById(R.id.ActivityRegist_CheckBox);
        // The box is clicked only when it is not selected, so a repeat call to register leaves it
        // ticked.
        if (!box.isSelected()) box.performClick();
        regist.findViewById(R.id.ActivityRegist_Creat).performClick();
    }

    private ListView history() {
        // The latest popup window is the history popup just opened. Measuring and laying out the
        // ListView gives it child rows, which getChildAt needs.
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private int count(Pattern p) {
        int n = 0;
        // Counts every match in everything printed so far, so earlier mails in this test count
        // too.
        Matcher m = p.matcher(output());
        while (m.find()) n++;
        return n;
    }

    private String last(Pattern p) {
        // Waits for at least one match, then walks all matches and keeps group 1 of the last, the
        // newest value.
        waitFor("printed " + p, () -> p.matcher(output()).find());
        Matcher m = p.matcher(output());
        String found = null;
        while (m.find()) found = m.group(1);
        return found;
    }

    private String output() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        try {
            // A null type takes the class from the intent's component; a null intent is passed to
            // buildActivity as it is.
            Class<T> c = type != null ? type : (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        // The view must exist and be a TextView; otherwise this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
