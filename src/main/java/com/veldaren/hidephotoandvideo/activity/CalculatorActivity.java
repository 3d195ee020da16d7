/*
 * Presents a working calculator whose '=' key also acts as the vault lock. Digit, operator and
 * point buttons all go through onClick, which keeps expression and the display text in step and
 * records in opPosition the index just before each operator. '=' evaluates strictly left to right
 * from those indices. The first operand of each evaluated expression is then treated as a
 * password: with none stored it must be entered twice to be saved, after which
 * RecoveryQuesActivity opens; with one stored, a match opens HomeActivity and forwards the
 * pick-mode lists received in onCreate.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import common.storage.prefs.helper.PrefUtils;

import com.veldaren.hidephotoandvideo.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Mirrors the text on the display and is what '=' parses. Every handler that changes one also
     * updates the other, and after '=' it becomes the formatted result.
     */
    public String expression = "";
    public TextView display;
    /**
     * Holds, for each operator in the current expression, the index of the character just before
     * it, so the operator sits at index+1. '=' appends the index of the last character, so
     * consecutive entries bound each operand. Example: '12+3' holds [1].
     */
    public ArrayList<Integer> opPosition = new ArrayList<>();
    /**
     * During first-time setup, holds the first entered password until a matching second entry
     * confirms it. Empty means there has been no first entry yet.
     */
    public String passwordtxt = "";
    /**
     * Set from the 'getActivity' extra in onCreate. When true, a correct password forwards
     * selectedList or docList to HomeActivity.
     */
    public boolean pickMode;
    /**
     * Armed by a first press of the square-root key. Only a later press while armed, with no
     * pending operator, computes the root.
     */
    public boolean squareRoot = false;

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        // Every button registered in onCreate lands here and is told apart by its view id.
        switch (v.getId()) {
            case R.id.buttonClearText:
                expression = "";
                display.setText("");
                opPosition.clear();
                break;
            case R.id.buttonDelete:

                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    // If the removed character is an operator, its opPosition entry is dropped
                    // too, which keeps the list aligned with the remaining operators.
                    if ("+-*/%".indexOf(exp.charAt(exp.length() - 1)) >= 0) opPosition.remove(opPosition.size() - 1);
                    String s = "";
                    // Copies every character except the last, then resets expression from the
                    // display text so both hold the shortened text.
                    for (int i = 0; i < exp.length() - 1; i++) {
                        s = s + exp.charAt(i);
                    }
                    expression = s;
                    display.setText(s);
                }

                break;
            case R.id.buttonPercentage:

                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    // An operator is accepted only after a digit, so two operators in a row, an
                    // operator right after '.', or a leading operator cannot be typed. The same
                    // guard repeats for each operator key below.
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        // Records the index of the last digit before the new operator. With '50'
                        // shown this adds 1, and the '%' lands at index 2.
                        opPosition.add(display.getText().toString().length() - 1);
                        expression = expression + "%";
                        display.setText(display.getText() + "%");
                    }
                }

                break;

            case R.id.buttonDivide:

                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        opPosition.add(display.getText().toString().length() - 1);
                        expression = expression + "/";
                        display.setText(display.getText() + "/");
                    }
                }

                break;
            case R.id.buttonAdd:

                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        opPosition.add(display.getText().toString().length() - 1);
                        expression = expression + "+";
                        display.setText(display.getText() + "+");
                    }
                }

                break;


            case R.id.buttonSubtraction:

                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        opPosition.add(display.getText().toString().length() - 1);
                        expression = expression + "-";
                        display.setText(display.getText() + "-");
                    }
                }

                break;
            case R.id.buttonMultiply:


                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        opPosition.add(display.getText().toString().length() - 1);
                        expression = expression + "*";
                        display.setText(display.getText() + "*");
                    }
                }

                break;
            case R.id.buttonEqual:

                if (!display.getText().toString().isEmpty()) {
                    // Checks and parses expression rather than the display text. The last
                    // character must be a digit; otherwise 'Invalid' is shown.
                    String exp = expression;
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' && exp.charAt(exp.length() - 1) != '%'
                            && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/' && exp.charAt(exp.length() - 1) != '.') {
                        // Adds a closing marker where the final operand ends, so for '12+3'
                        // opPosition becomes [1, 3].
                        opPosition.add(exp.length() - 1);
                        // The appended '=' is never parsed; it only sits after the last operand's
                        // end index.
                        exp = exp + "=";
                        if (exp.length() > 0) {
                            // The first operand runs from index 0 through the first recorded
                            // index; for '12+3' that is '12'.
                            double sum = Double.parseDouble(exp.substring(0, opPosition.get(0) + 1));
                            // the first operand typed is also the password candidate
                            String password = exp.substring(0, opPosition.get(0) + 1);
                            // Applies each operator to the running sum in typed order, with no
                            // precedence: '2+3*4' gives 20, not 14. Operand i+1 spans from two
                            // past opPosition[i] (skipping the operator) through opPosition[i+1].
                            for (int i = 0; i < opPosition.size() - 1; i++) {
                                double subPart = Double.parseDouble(exp.substring(opPosition.get(i) + 2, opPosition.get(i + 1) + 1));
                                if (exp.charAt(opPosition.get(i) + 1) == '+') {
                                    sum += subPart;
                                } else if (exp.charAt(opPosition.get(i) + 1) == '-') {
                                    sum -= subPart;
                                } else if (exp.charAt(opPosition.get(i) + 1) == '/' || exp.charAt(opPosition.get(i) + 1) == '%') {

                                    // '%' takes a percent of the running sum. For '50%20' the sum
                                    // becomes 50*20 = 1000 and is then divided by 100 below,
                                    // giving 10.
                                    if (exp.charAt(opPosition.get(i) + 1) == '%') {
                                        sum *= subPart;
                                        subPart = 100;
                                    }

                                    sum /= subPart;


                                } else if (exp.charAt(opPosition.get(i) + 1) == '*') {
                                    sum *= subPart;
                                }
                            }

                            // The pattern '0.#' keeps at most one decimal digit and drops a
                            // trailing zero, so 10/4 shows '2.5' and 10/3 shows '3.3'.
                            NumberFormat formatter = new DecimalFormat("0.#");
                            String formatted = formatter.format(sum);


                            // Clearing the list lets the result act as the first operand of the
                            // next expression.
                            opPosition.clear();

                            // A zero result empties both the display and expression, so the next
                            // key starts from blank.
                            if (formatted.equals("0")) formatted = "";
                            display.setText(formatted);
                            expression = formatted;

                            // Only a first operand of 4 to 8 characters counts as a password
                            // attempt, and a '.' counts toward that length. Example: '1234+1' then
                            // '=' shows 1235 but still tries '1234'.
                            if (password.length() >= 4 && password.length() <= 8) {
                                Intent intent = null;
                                // An empty stored value means no password is set yet, so this
                                // entry belongs to the two-step setup.
                                if (PrefUtils.getString(getApplicationContext(), "vaultPassword", "").equalsIgnoreCase("")) {

                                    // First setup entry: it is stored and the user is asked to
                                    // repeat it. The dialog's OK clears the calculator for the
                                    // second entry.
                                    if (passwordtxt.equals("")) {
                                        passwordtxt = password;

                                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                        builder.setMessage("Enter your password again and press '=' button to confirm.");
                                        builder.setTitle("Confirm Password");

                                        builder.setCancelable(false);
                                        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();


                                                expression = "";
                                                display.setText(null);
                                                opPosition.clear();

                                            }
                                        };

                                        builder.setPositiveButton("OK", positiveButtonClickListener);


                                        builder.show();


                                    } else if (passwordtxt.equals(password)) {
                                        // A second entry equal to the first is saved under
                                        // 'vaultPassword', and control passes to recovery-question
                                        // setup with isFirstTime. A different second entry does
                                        // nothing, and passwordtxt keeps the first value to match.
                                        PrefUtils.putString(getApplicationContext(), "vaultPassword", passwordtxt);
                                        intent = new Intent(getApplicationContext(), RecoveryQuesActivity.class).putExtra("isFirstTime", true);
                                        startActivity(intent);
                                        finish();

                                    }

                                } else {
                                    // The typed password must match the stored one exactly. On a
                                    // mismatch the result simply stays on screen.
                                    if (PrefUtils.getString(getApplicationContext(), "vaultPassword", "").equals(password)) {

                                        if (pickMode) {
                                            // selectedList is null when the launching intent
                                            // lacked that extra, because getStringArrayListExtra
                                            // returns null then. A non-empty selection is
                                            // forwarded in preference to docList.
                                            if (selectedList != null && selectedList.size() > 0) {
                                                intent = new Intent(getApplicationContext(), HomeActivity.class).putExtra("getActivity", true).putExtra("selectedList", selectedList);

                                            } else
                                                intent = new Intent(getApplicationContext(), HomeActivity.class).putExtra("getActivity", true).putExtra("docList", docList);
                                        } else {
                                            intent = new Intent(getApplicationContext(), HomeActivity.class);

                                        }


                                        startActivity(intent);

                                        // Finishing removes the calculator from the back stack, so
                                        // pressing back in HomeActivity does not return here.
                                        finish();


                                    }

                                }

                            }

                            // recovery code: asks the security question and reveals the password
                            if (password.equals(("11223344"))) {
                                // Runs after, and independently of, the length check above, on the
                                // same first operand.
                                final View myView = getLayoutInflater().inflate(R.layout.confirm_pass_dialog, null);
                                final Dialog dialog = new Dialog(CalculatorActivity.this, R.style.CustomDialog);
                                myView.setBackgroundDrawable(new BitmapDrawable());
                                dialog.setContentView(myView);
                                TextView ques_name = myView.findViewById(R.id.question_name);
                                final EditText ques_ans = myView.findViewById(R.id.question_ans);
                                // Shows the question saved under 'saveQues', or nothing if none
                                // was stored.
                                ques_name.setText(PrefUtils.getString(getApplicationContext(), "saveQues", ""));


                                myView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty answer is ignored without feedback.
                                        if (!ques_ans.getText().toString().equals("")) {

                                            // Spaces are removed from the typed answer only, and
                                            // the result is then compared case-sensitively with
                                            // the value under 'saveAnswer'.
                                            if (ques_ans.getText().toString().replace(" ", "").equals(PrefUtils.getString(getApplicationContext(), "saveAnswer", ""))) {

                                                     dialog.dismiss();

                                                     AlertDialog.Builder builder = new AlertDialog.Builder(CalculatorActivity.this);
                                                     builder.setMessage( "Your password is: " + PrefUtils.getString(CalculatorActivity.this, "vaultPassword", ""));
                                                     builder.setTitle("Verify Successfully");

                                                     builder.setCancelable(false);
                                                     DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {

                                                         public void onClick(DialogInterface dialog, int which) {
                                                             dialog.dismiss();

                                                         }
                                                     };

                                                     builder.setPositiveButton("OK", positiveButtonClickListener);


                                                     builder.show();

                                            } else {
                                                // On a wrong answer the question dialog stays open,
                                                // so the answer can be retried.
                                                Toast.makeText(CalculatorActivity.this, getResources().getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });

                                myView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }

                        }


                    } else
                        Toast.makeText(getApplicationContext(), "Invalid", Toast.LENGTH_SHORT).show();

                }


                break;

            case R.id.buttonPoint:
                // A point is allowed only after a digit, and only if the current operand has none
                // yet. The text searched runs from the last operator onward, so '1.5+2' accepts a
                // point but '1.5' does not; an empty display accepts none.
                if (!display.getText().toString().isEmpty()) {
                    String exp = display.getText().toString();
                    if (exp.charAt(exp.length() - 1) != '+' && exp.charAt(exp.length() - 1) != '-' &&
                            exp.charAt(exp.length() - 1) != '%' && exp.charAt(exp.length() - 1) != '*' && exp.charAt(exp.length() - 1) != '/'
                            && exp.substring(opPosition.isEmpty() ? 0 : opPosition.get(opPosition.size() - 1) + 1).indexOf('.') < 0) {
                        expression = expression + ".";
                        display.setText(display.getText() + ".");
                    }
                }

                break;
            case R.id.buttonZero:

                // Digits are appended with no check, so leading zeros and long numbers are kept as
                // typed. The same holds for keys 1 to 9 below.
                expression = expression + "0";
                display.setText(display.getText() + "0");
                break;
            case R.id.button1:

                expression = expression + "1";
                display.setText(display.getText() + "1");
                break;
            case R.id.button2:

                expression = expression + "2";
                display.setText(display.getText() + "2");
                break;
            case R.id.button3:

                expression = expression + "3";
                display.setText(display.getText() + "3");
                break;
            case R.id.button4:

                expression = expression + "4";
                display.setText(display.getText() + "4");
                break;
            case R.id.button5:

                expression = expression + "5";
                display.setText(display.getText() + "5");
                break;
            case R.id.button6:

                expression = expression + "6";
                display.setText(display.getText() + "6");
                break;
            case R.id.button7:

                expression = expression + "7";
                display.setText(display.getText() + "7");
                break;
            case R.id.button8:

                expression = expression + "8";
                display.setText(display.getText() + "8");
                break;
            case R.id.button9:
                expression = expression + "9";
                display.setText(display.getText() + "9");
                break;
            case R.id.buttonSquare:
                // Second press: takes the root of the displayed number, but only when no operator
                // is pending. 16 gives '4.0', since Double.toString keeps a decimal part, and the
                // flag is then disarmed.
                if (squareRoot && opPosition.isEmpty() && !display.getText().toString().isEmpty()) {
                    double squareroot = Math.sqrt(Double.valueOf(display.getText().toString()));
                    display.setText(Double.toString(squareroot));
                    expression = Double.toString(squareroot);
                    squareRoot = false;
                } else {

                    // A first press, or a press with an operator pending, only shows a hint and
                    // arms the flag, which stays armed until a root is taken.
                    if (!display.getText().toString().isEmpty()) {

                        Toast.makeText(this, "Please first click on ' = ' then press ' \u221a ' ", Toast.LENGTH_SHORT).show();
                        squareRoot = true;
                    }
                }
                break;

        }

    }

    /**
     * Both lists are replaced in onCreate by the intent extras, which may be null, so these empty
     * lists last only until then.
     */
    public ArrayList<String> selectedList = new ArrayList<>();
    public ArrayList<String> docList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        // Every button shares this activity as its listener, so all input goes through onClick.
        display = findViewById(R.id.textView1);
        findViewById(R.id.buttonClearText).setOnClickListener(this);
        findViewById(R.id.buttonDelete).setOnClickListener(this);
        findViewById(R.id.buttonPercentage).setOnClickListener(this);
        findViewById(R.id.buttonDivide).setOnClickListener(this);
        findViewById(R.id.buttonAdd).setOnClickListener(this);
        findViewById(R.id.buttonSubtraction).setOnClickListener(this);
        findViewById(R.id.buttonMultiply).setOnClickListener(this);
        findViewById(R.id.buttonEqual).setOnClickListener(this);
        findViewById(R.id.buttonSquare).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button7).setOnClickListener(this);
        findViewById(R.id.button8).setOnClickListener(this);
        findViewById(R.id.button9).setOnClickListener(this);
        findViewById(R.id.buttonPoint).setOnClickListener(this);
        findViewById(R.id.buttonZero).setOnClickListener(this);


        // The pick-mode flag and lists come from the launching intent and are passed on to
        // HomeActivity after a correct password.
        pickMode = getIntent().getBooleanExtra("getActivity", false);
        selectedList = getIntent().getStringArrayListExtra("selectedList");
        docList = getIntent().getStringArrayListExtra("docList");

        // With no stored password, a prompt is shown once per launch. The dialog only informs; the
        // actual setup happens on '='.
        if (PrefUtils.getString(getApplicationContext(), "vaultPassword", "").equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CalculatorActivity.this);
            builder.setMessage("Please set 4-8 digit password into calculator and press '=' button to confirm.");
            builder.setTitle("Set App Password");

            builder.setCancelable(false);
            DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            };

            builder.setPositiveButton("OK", positiveButtonClickListener);


            builder.show();

        }
    }
}
