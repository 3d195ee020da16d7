/*
 * Lets the user choose a recovery question from a spinner and type an answer, and stores both in
 * preferences under "saveQues" and "saveAnswer". onCreate reads those keys back to preselect the
 * question and prefill the answer. The spinner listener keeps selectedQuestion current, and the OK
 * handler compares it and the typed answer with the stored values. It writes both keys when either
 * differs. The "isFirstTime" extra hides the up arrow and makes a save also open HomeActivity.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import common.storage.prefs.helper.PrefUtils;
import gallery.util.QuestionList;

import com.veldaren.hidephotoandvideo.R;

public class RecoveryQuesActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Spinner mQuesSpinner;
    public EditText mAnswerTxt;
    public TextView mOkTxt;
    public String selectedQuestion = "";
    /**
     * Index of the stored question in the spinner. It stays 0, the first question, when nothing is
     * stored or no entry matches.
     */
    public int position = 0;
    /**
     * Read once from the intent in onCreate and used again in the OK handler to choose the
     * after-save step.
     */
    public boolean isFirstTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_ques);
        toolbar = findViewById(R.id.toolbar);
        mQuesSpinner = findViewById(R.id.spinner);
        mAnswerTxt = findViewById(R.id.answer_txt);
        mOkTxt = findViewById(R.id.btn_ok);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which gives the normal screen with an up
        // arrow.
        isFirstTime = intent.getBooleanExtra("isFirstTime", false);
        setSupportActionBar(toolbar);
        // On a first run the toolbar shows no up arrow. Otherwise up acts as back through
        // onOptionsItemSelected.
        if (isFirstTime) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getResources().getString(R.string.pass_recovery_question));

        // Spinner entries are the QuestionList.questions objects, and the stored text is matched
        // against them with equals.
        ArrayAdapter questionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_selected, QuestionList.questions);
        questionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mQuesSpinner.setAdapter(questionAdapter);

        String ques = PrefUtils.getString(getApplicationContext(), "saveQues", "");
        if (!ques.equalsIgnoreCase("")) {
            // The loop has no break, so if the stored text appears twice the last matching index
            // wins. No match leaves position at 0.
            for (int i = 0; i < mQuesSpinner.getCount(); i++) {
                if (mQuesSpinner.getItemAtPosition(i).equals(ques)) {
                    position = i;
                }
            }
        }
        mQuesSpinner.setSelection(position);

        String answer = PrefUtils.getString(getApplicationContext(), "saveAnswer", "");
        // The field is prefilled only when an answer is stored, so a first visit shows an empty
        // field.
        if (!answer.equalsIgnoreCase("")) {
            mAnswerTxt.setText(PrefUtils.getString(getApplicationContext(), "saveAnswer", ""));
        }

        mQuesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // selectedQuestion stays empty until this listener fires, and it is the question text
                // that gets saved.
                selectedQuestion = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mOkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field, or one of only spaces, is rejected: spaces are removed on saving.
                if (!mAnswerTxt.getText().toString().replace(" ", "").equals("")) {
                    // Hides the soft keyboard before the toast and the possible finish.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (imm.isActive() && getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                    // A question different from the stored one saves both keys whatever the answer
                    // is; for example, stored "Q1" and selected "Q2" saves.
                    if (!selectedQuestion.equals(PrefUtils.getString(getApplicationContext(), "saveQues", ""))) {
                        PrefUtils.putString(getApplicationContext(), "saveQues", selectedQuestion);
                        // The answer is stored with every space removed, so "my dog" is saved as
                        // "mydog".
                        PrefUtils.putString(getApplicationContext(), "saveAnswer", mAnswerTxt.getText().toString().replace(" ", ""));
                        // In the first-time flow HomeActivity is started and this screen is then
                        // finished.
                        if (isFirstTime) {
                            Intent login = new Intent(getApplicationContext(), HomeActivity.class);
                            startActivity(login);
                        }
                        Toast.makeText(RecoveryQuesActivity.this, getResources().getString(R.string.save_recovery_password_msg), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The question is unchanged, so the answer as typed, spaces kept, is
                        // compared with the stored answer. Typing "mydog" against a stored "mydog"
                        // matches, while "my dog" differs and is saved again as "mydog".
                        if (!mAnswerTxt.getEditableText().toString().equals(PrefUtils.getString(getApplicationContext(), "saveAnswer", ""))) {
                            PrefUtils.putString(getApplicationContext(), "saveQues", selectedQuestion);
                            PrefUtils.putString(getApplicationContext(), "saveAnswer", mAnswerTxt.getText().toString().replace(" ", ""));
                            if (isFirstTime) {
                                Intent login = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(login);
                            }
                            Toast.makeText(RecoveryQuesActivity.this, getResources().getString(R.string.save_recovery_password_msg), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Nothing is written and the screen stays open.
                            Toast.makeText(RecoveryQuesActivity.this, "Already save this Answer", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(RecoveryQuesActivity.this, getResources().getString(R.string.empty_answer_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves as back, and every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

}
