/*
 * Robolectric tests that drive the calculator lock screen through its keys and dialogs and read
 * the results from the display, toasts and the MY_PREFS settings. Each test seeds state through
 * PrefUtils or Vault helpers, presses key strings through Vault.press, and follows started
 * activities with Vault.next. They cover arithmetic, setting the first password twice, unlocking
 * and passing picked lists on, the recovery code and question, and changing the password. The
 * private helpers at the end keep each assertion to a single line.
 */
package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldaren.hidephotoandvideo.activity.CalculatorActivity;
import com.veldaren.hidephotoandvideo.activity.ChangePassActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;
import com.veldaren.hidephotoandvideo.activity.RecoveryQuesActivity;
import com.veldaren.hidephotoandvideo.activity.SettingActivity;

import common.storage.prefs.helper.PrefUtils;
import gallery.util.QuestionList;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calculator, first password, unlock, forgotten password, recovery question, change password. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPasswordTest {

    @Test
    public void calculatorKeysComputeAndRejectTrailingOperator() {
        // With a password stored, no set-password dialog appears, so the keys reach the display
        // directly.
        putPassword();
        CalculatorActivity calc = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        // pressAndRead clears first, so each case starts from an empty display. "9/2=" gives 4.5,
        // which shows division is not done in integers.
        assertEquals("15", pressAndRead(calc, "12+3="));
        assertEquals("4.5", pressAndRead(calc, "9/2="));
        assertEquals("10", pressAndRead(calc, "50%20="));            // fifty percent of twenty
        // The second point is ignored and the 3 is appended, so "1.2.3" reads 1.23.
        assertEquals("1.23", pressAndRead(calc, "1.2.3"));          // one point a number
        // No clear here: "+1.5=" continues from 1.23 and gives 2.7.
        Vault.press(calc, "+1.5=");
        assertEquals("2.7", display(calc));
        // With a trailing operator, = leaves the display as typed and raises the Invalid toast.
        assertEquals("12+", pressAndRead(calc, "12+="));
        assertEquals("Invalid", Vault.toast());
        clear(calc);
        Vault.press(calc, "12+34");
        calc.findViewById(R.id.buttonDelete).performClick();         // deletes the "4"
        // The display now holds 12+3, so = gives 15.
        Vault.press(calc, "=");
        assertEquals("15", display(calc));
        clear(calc);
        Vault.press(calc, "12*");
        calc.findViewById(R.id.buttonDelete).performClick();         // deletes the "*" and its place
        // With the * deleted, 12 is followed by +4, which gives 16.
        Vault.press(calc, "+4=");
        assertEquals("16", display(calc));
        clear(calc);
        Vault.press(calc, "16r");                                    // √ before = only explains
        assertEquals("Please first click on ' = ' then press ' \u221a ' ", Vault.toast());
        // Once = has turned 16 into a result, r takes the root and shows 4.0 in double form.
        Vault.press(calc, "=r");
        assertEquals("4.0", display(calc));
        Vault.press(calc, "+1=");                                    // the root goes on as a number
        // 4.0 plus 1 shows as 5, without a decimal part.
        assertEquals("5", display(calc));
        Vault.press(calc, "r+r");                                    // √ with an operator pending only explains
        // The second r is refused while + is pending, so the display keeps 5+.
        assertEquals("5+", display(calc));
        // None of these key sequences unlocks, so the calculator stays open.
        assertFalse(calc.isFinishing());
    }

    @Test
    public void firstPasswordTypedTwiceIsStoredThenRecoveryQuestionOpensHome() {
        Vault.grantStorage();
        CalculatorActivity calc = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        // With no stored password, the calculator opens with a dialog asking for a 4 to 8 digit
        // password.
        Dialog setPassword = Vault.dialog();
        assertTrue(message(setPassword).contains("4-8 digit password"));
        ok(setPassword);
        Vault.press(calc, "123=");                                   // too short: no confirm step
        assertSame(setPassword, Vault.dialog());
        clear(calc);
        Vault.press(calc, "1234=");
        // A four-digit entry moves to the confirm dialog, but nothing is stored until the second
        // entry matches.
        assertEquals("Confirm Password", ((TextView) Vault.dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("", password());
        ok(Vault.dialog());
        // Acknowledging the confirm dialog leaves the display empty for the second entry.
        assertEquals("", display(calc));
        Vault.press(calc, "5678=");                                  // a different second entry stores nothing
        assertEquals("", password());
        clear(calc);
        Vault.press(calc, "1234=");
        // Only a second entry that matches the first stores the password.
        assertEquals("1234", password());
        // First setup goes on to the recovery question with isFirstTime set, and saving it opens
        // Home.
        RecoveryQuesActivity recovery = Vault.next(calc, RecoveryQuesActivity.class);
        assertTrue(recovery.getIntent().getBooleanExtra("isFirstTime", false));
        recovery.mAnswerTxt.setText("rex");
        recovery.mOkTxt.performClick();
        Vault.next(recovery, HomeActivity.class);
        // The spinner was left on its first item, so question 0 is saved along with the typed
        // answer.
        assertEquals(QuestionList.questions[0], pref("saveQues"));
        assertEquals("rex", pref("saveAnswer"));
    }

    @Test
    public void storedPasswordUnlocksHomeAndPassesPickedListsOn() {
        putPassword();
        Vault.grantStorage();
        CalculatorActivity calc = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        // A wrong password neither starts an activity nor closes the calculator.
        Vault.press(calc, "5555=");
        assertNull(shadowOf(calc).getNextStartedActivity());
        assertFalse(calc.isFinishing());
        clear(calc);
        Vault.press(calc, "1234=");
        // A plain unlock opens Home outside pick mode and finishes the calculator.
        assertFalse(Vault.next(calc, HomeActivity.class).pickMode);
        assertTrue(calc.isFinishing());

        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.mp4"));
        // A getActivity intent carrying selectedList makes Home enter pick mode with the same
        // paths.
        HomeActivity home = Vault.unlock(pickIntent("selectedList", photos));
        assertTrue(home.pickMode);
        assertEquals(photos, home.selectedList);

        ArrayList<String> docs = new ArrayList<>(Arrays.asList("/sdcard/Download/report.pdf"));
        calc = Vault.calculator(pickIntent("docList", docs));
        Vault.press(calc, "1234=");
        // For docList, only the outgoing intent is checked: Home is started with getActivity set
        // and the same document paths.
        Intent toHome = shadowOf(calc).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(toHome.getBooleanExtra("getActivity", false));
        assertEquals(docs, toHome.getStringArrayListExtra("docList"));
    }

    @Test
    public void recoveryCodeAsksTheSavedQuestionAndRevealsThePassword() {
        putPassword();
        PrefUtils.putString(Vault.app(), "saveQues", QuestionList.questions[1]);
        PrefUtils.putString(Vault.app(), "saveAnswer", "rex");
        CalculatorActivity calc = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        // This code does not unlock; it opens a dialog showing the saved question.
        Vault.press(calc, "11223344=");
        Dialog question = Vault.dialog();
        assertEquals(QuestionList.questions[1], ((TextView) question.findViewById(R.id.question_name)).getText().toString());
        EditText answer = question.findViewById(R.id.question_ans);
        question.findViewById(R.id.btn_ok).performClick();          // empty: ignored
        assertTrue(question.isShowing());
        // An empty answer raises no toast at all.
        assertNull(Vault.toast());
        answer.setText("max");
        question.findViewById(R.id.btn_ok).performClick();
        assertEquals("Wrong answer", Vault.toast());
        assertTrue(question.isShowing());
        answer.setText("r ex");                                      // spaces do not count
        question.findViewById(R.id.btn_ok).performClick();
        Vault.idle();
        assertFalse(question.isShowing());
        // The right answer reveals the stored password in a message and still does not unlock.
        assertEquals("Your password is: 1234", message(Vault.dialog()));
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void recoveryQuestionFromSettingsIsSavedOnceAndNeedsAnAnswer() {
        HomeActivity home = Vault.unlock();
        RecoveryQuesActivity recovery = fromSettings(home, R.id.recovery_ques, RecoveryQuesActivity.class);
        // With no answer typed, the save is refused and saveQues stays empty.
        recovery.mOkTxt.performClick();
        assertEquals("Please enter an answer", Vault.toast());
        assertEquals("", pref("saveQues"));
        recovery.mQuesSpinner.setSelection(2);
        Vault.idle();
        recovery.mAnswerTxt.setText("my dog");
        recovery.mOkTxt.performClick();
        assertEquals("Recovery question saved", Vault.toast());
        assertEquals(QuestionList.questions[2], pref("saveQues"));
        // Spaces are removed before saving, so "my dog" is stored as "mydog".
        assertEquals("mydog", pref("saveAnswer"));
        assertTrue(recovery.isFinishing());
        assertNull(shadowOf(recovery).getNextStartedActivity());   // not first time: no new Home

        // When reopened, the screen preselects the saved question and answer; pressing OK without
        // a change is refused and the screen stays open.
        recovery = fromSettings(home, R.id.recovery_ques, RecoveryQuesActivity.class);
        Spinner spinner = recovery.mQuesSpinner;
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("mydog", recovery.mAnswerTxt.getText().toString());
        recovery.mOkTxt.performClick();
        assertEquals("Already save this Answer", Vault.toast());
        assertFalse(recovery.isFinishing());
    }

    @Test
    public void changePasswordChecksOldDifferentAndConfirmThenUnlocksWithTheNewOne() {
        HomeActivity home = Vault.unlock();
        ChangePassActivity change = fromSettings(home, R.id.change_vault_pass, ChangePassActivity.class);
        // The checks run in order: old password, then a different new one, then the confirmation.
        // Each failure leaves 1234 stored.
        assertEquals("Does't match old password", submit(change, "0000", "5678", "5678"));
        assertEquals("Please enter different password", submit(change, "1234", "1234", "1234"));
        assertEquals("Does't match confirm password", submit(change, "1234", "5678", "5679"));
        assertEquals("1234", password());
        assertEquals("Your password update successfully!", submit(change, "1234", "5678", "5678"));
        assertEquals("5678", password());
        assertTrue(change.isFinishing());

        // A new calculator now unlocks with the new password.
        CalculatorActivity calc = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        Vault.press(calc, "5678=");
        Vault.next(calc, HomeActivity.class);
    }

    /**
     * Opens Settings from Home, taps the given row and returns the activity that row started, cast
     * to the requested type.
     */
    private static <T extends Activity> T fromSettings(HomeActivity home, int row, Class<T> type) {
        home.findViewById(R.id.setting).performClick();
        SettingActivity settings = Vault.next(home, SettingActivity.class);
        settings.findViewById(row).performClick();
        return Vault.next(settings, type);
    }

    /**
     * Fills all three fields, submits, and returns the toast raised by the submission.
     */
    private static String submit(ChangePassActivity change, String old, String fresh, String confirm) {
        change.oldPassEdit.setText(old);
        change.newPassEdit.setText(fresh);
        change.confirmPassEdit.setText(confirm);
        change.submitView.performClick();
        return Vault.toast();
    }

    /**
     * Has the same shape as the pickers' hand-off: getActivity plus a list under the given key.
     */
    private static Intent pickIntent(String key, ArrayList<String> list) {
        return new Intent(Vault.app(), CalculatorActivity.class).putExtra("getActivity", true).putExtra(key, list);
    }

    /**
     * Clears first, so the result does not depend on keys pressed earlier.
     */
    private static String pressAndRead(CalculatorActivity calc, String keys) {
        clear(calc);
        Vault.press(calc, keys);
        return display(calc);
    }

    private static void clear(CalculatorActivity calc) {
        calc.findViewById(R.id.buttonClearText).performClick();
    }

    private static String display(CalculatorActivity calc) {
        return calc.display.getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the dialog's positive button and idles, so the effects of its handler can be seen.
     */
    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Vault.idle();
    }

    /**
     * Stores the password directly, skipping the first-password dialogs; the tests then unlock
     * with 1234.
     */
    private static void putPassword() {
        PrefUtils.putString(Vault.app(), "vaultPassword", Vault.PASSWORD);
    }

    private static String password() {
        return pref("vaultPassword");
    }

    /**
     * The empty default lets tests compare unset keys against "".
     */
    private static String pref(String key) {
        return PrefUtils.getString(Vault.app(), key, "");
    }
}
