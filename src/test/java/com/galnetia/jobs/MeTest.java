/*
 * Tests the Me tab's account features under Robolectric: showing the account, signing out,
 * changing nickname, password and e-mail, deleting the account and withdrawing privacy consent.
 * Each test signs in, opens the account or about screen, types into fields and taps buttons. It
 * then checks toasts, dialog text and the next started screen. Results are confirmed at the
 * server, either by fresh login attempts through canLogIn or by fetching user info again through
 * UserHelper and waiting for its callback.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.activity.ActivityAccountDeleteAccount;
import com.galnetia.Snap.ui.activity.ActivityAccountDeleteAccountHint;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.activity.ActivityAboutGalnetia;
import com.galnetia.activity.ActivityAccount;
import com.galnetia.activity.ActivityChangeEmail;
import com.galnetia.activity.ActivityChangeName;
import com.galnetia.activity.ActivityChangePWD;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivityStatement;
import com.galnetia.activity.ActivityVerifyEmail;
import com.galnetia.host.MainScreenHost;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab: the account and its management. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends MainScreenHost {

    /**
     * Signs in with the demo account and builds the account screen through Robolectric's full
     * setup, so each account test starts there already signed in.
     */
    private ActivityAccount account() {
        signIn("demo@example.com", "Demo1234");
        return Robolectric.buildActivity(ActivityAccount.class).setup().get();
    }

    @Test
    public void meTabShowsTheAccountAndLogsOut() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        assertEquals("demo@example.com", main.<TextView>findViewById(R.id.fragment_me_account).getText().toString());
        main.findViewById(R.id.fragment_me_account_layout).performClick();
        ActivityAccount account = openNext(main, ActivityAccount.class);
        // The nickname shows in the right-hand text of its row.
        assertEquals("Demo", account.<LeftImageTextRightTextImageLayout>findViewById(R.id.nick_name).getRightText().getText().toString());

        account.findViewById(R.id.sign_out).performClick();
        clickInDialog(R.id.dialogConfirmOrCancel_btnConfirm);
        // Confirming sign-out finishes the account screen and starts login as a new task. After
        // that, the cached user has an empty account name.
        waitFor("logged out", account::isFinishing);
        Intent login = nextStarted(account);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(UserHelper.getInstance().getUser().account.isEmpty());
    }

    @Test
    public void nicknameChanges() {
        ActivityAccount account = account();
        account.findViewById(R.id.nick_name).performClick();
        ActivityChangeName name = openNext(account, ActivityChangeName.class);
        type(name, R.id.activityChangeNameEtName, "Porch Watcher");
        name.findViewById(R.id.activityChangeNameSubmit).performClick();
        waitFor("saved", name::isFinishing);
        assertEquals("Saved.", toast());
        // done::set stores the boolean the callback passes, so the wait ends only when the refresh
        // reports true. The cached user is read only then.
        AtomicBoolean done = new AtomicBoolean();
        UserHelper.getInstance().getUserInfo(done::set);
        waitFor("user info", done::get);
        assertEquals("Porch Watcher", UserHelper.getInstance().getUser().nickName);
    }

    @Test
    public void passwordChangeRefusesAWrongCurrentPassword() {
        ActivityAccount account = account();
        account.findViewById(R.id.password).performClick();
        ActivityChangePWD pwd = openNext(account, ActivityChangePWD.class);
        type(pwd, R.id.ActivityChangePWD_PWD_EditText, "Wrong1234");
        type(pwd, R.id.ActivityChangeName_new_PWD_EditText, "Newpass123");
        type(pwd, R.id.ActivityChangePWD_PWD_Confirm_EditText, "Newpass123");
        pwd.findViewById(R.id.Save).performClick();
        TextView hint = pwd.findViewById(R.id.Error_Hint);
        // The refusal shows inline in the screen's hint text, so the test waits for that text to
        // become non-empty.
        waitFor("refused", () -> hint.getText().length() > 0);
        assertEquals("The current password is wrong.", hint.getText().toString());

        // Only the current password is retyped; the new and confirm fields keep their earlier
        // values.
        type(pwd, R.id.ActivityChangePWD_PWD_EditText, "Demo1234");
        pwd.findViewById(R.id.Save).performClick();
        waitFor("changed", () -> "Your password has been changed.".equals(dialogText(R.id.dialogConfirmOrCancle_txtMsg)));
        clickInDialog(R.id.dialogConfirmOrCancle_btnOK);
        assertEquals(ActivityLogin.class.getName(), nextStarted(pwd).getComponent().getClassName());
        // Login with the new password must now succeed at the server.
        assertTrue(canLogIn("demo@example.com", "Newpass123"));
    }

    @Test
    public void emailChangesThenIsVerified() {
        ActivityAccount account = account();
        account.findViewById(R.id.email_account).performClick();
        ActivityChangeEmail email = openNext(account, ActivityChangeEmail.class);
        type(email, R.id.ActivityModifyEmail_Email_EditText, "demo@example.com");
        type(email, R.id.ActivityModifyEmail_PWD_EditText, "Demo1234");
        type(email, R.id.ActivityModifyEmail_newEmail_EditText, "home@example.com");
        type(email, R.id.ActivityModifyEmail_Email_Confirm_EditText, "home@example.com");
        email.findViewById(R.id.ActivityModifyEmail_save).performClick();
        waitFor("changed", email::isFinishing);

        // The verify screen is the one the change screen started before it finished, and it names
        // the new address.
        ActivityVerifyEmail verify = openNext(email, ActivityVerifyEmail.class);
        assertTrue(verify.<TextView>findViewById(R.id.ActivityVerifyEmail_title_hint).getText().toString().contains("home@example.com"));
        // The test takes the resend button turning disabled as the sign that the verification mail
        // went out.
        waitFor("verification mail", () -> !verify.findViewById(R.id.ActivityVerifyEmail_RESEND).isEnabled());
        verify.findViewById(R.id.ActivityVerifyEmail_CONTINUE).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(verify).getComponent().getClassName());
        // Logins confirm the account moved: the new address works and the old one is refused.
        assertTrue(canLogIn("home@example.com", "Demo1234"));
        assertFalse(canLogIn("demo@example.com", "Demo1234"));
    }

    @Test
    public void accountIsDeleted() {
        ActivityAccount account = account();
        account.findViewById(R.id.delete_account).performClick();
        ActivityAccountDeleteAccount delete = openNext(account, ActivityAccountDeleteAccount.class);
        delete.findViewById(R.id.ActivityAccountDeleteAccount_continue_btn).performClick();
        // A one-slot array lets the lambda keep the intent it finds.
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor("deleted", () -> (next[0] = nextStarted(delete)) != null);
        assertEquals(ActivityAccountDeleteAccountHint.class.getName(), next[0].getComponent().getClassName());
        // The deleted account can no longer log in.
        assertFalse(canLogIn("demo@example.com", "Demo1234"));
    }

    @Test
    public void consentIsWithdrawnOnThePrivacyPolicyPage() {
        signIn("demo@example.com", "Demo1234");
        ActivityAboutGalnetia about = Robolectric.buildActivity(ActivityAboutGalnetia.class).setup().get();
        about.findViewById(R.id.ActivityAboutGalnetia_Privacy_Policy).performClick();
        ActivityStatement policy = openNext(about, ActivityStatement.class);
        // Withdrawal starts from the title bar of the privacy policy page and needs one
        // confirmation before its result dialog appears.
        policy.findViewById(R.id.titleBar_right_layout).performClick();
        clickInDialog(R.id.dialog_button_two);
        waitFor("withdrawn", () -> "Your consent for demo@example.com has been withdrawn.".equals(dialogText(R.id.dialog_common_title_hint)));
        clickInDialog(R.id.dialog_button_two);
        assertEquals(ActivityLogin.class.getName(), nextStarted(policy).getComponent().getClassName());
        // After the second confirmation leads to login, user info is fetched again, and
        // privacyPolicyStatus must then read 0.
        AtomicBoolean done = new AtomicBoolean();
        UserHelper.getInstance().getUserInfo(done::set);
        waitFor("user info", done::get);
        assertEquals(0, UserHelper.getInstance().privacyPolicyStatus);
    }
}
