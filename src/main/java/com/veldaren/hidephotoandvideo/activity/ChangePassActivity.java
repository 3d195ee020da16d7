/*
 * Lets the user replace the stored vault password from three fields. The submit button checks, in
 * order, that the old field equals the stored 'vaultPassword', that the new value differs from it,
 * and that the new and confirm fields match. The first failing check shows a toast and stops;
 * otherwise the new value is saved and the screen closes.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import common.storage.prefs.helper.PrefUtils;

import com.veldaren.hidephotoandvideo.R;

public class ChangePassActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public EditText oldPassEdit,newPassEdit,confirmPassEdit;
    public ImageView submitView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        toolbar = findViewById(R.id.toolbar);
        oldPassEdit = findViewById(R.id.old_edit_txt);
        newPassEdit = findViewById(R.id.new_edt_txt);
        confirmPassEdit = findViewById(R.id.confirm_edt_txt);
        submitView = findViewById(R.id.submit);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.change_pass));

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old password is compared exactly with the stored one, read again on each
                // submit.
                if (oldPassEdit.getText().toString().equals(PrefUtils.getString(getApplicationContext(), "vaultPassword", ""))){

                    // A new password equal to the stored one is rejected before the confirmation
                    // is checked.
                    if (newPassEdit.getText().toString().equals(PrefUtils.getString(getApplicationContext(), "vaultPassword", ""))){

                        Toast.makeText(ChangePassActivity.this,"Please enter different password",Toast.LENGTH_SHORT).show();

                    }else {
                        if (newPassEdit.getText().toString().equals(confirmPassEdit.getText().toString())){

                            // This writes the same 'vaultPassword' key that CalculatorActivity
                            // compares on '=', so the new value takes effect at the next unlock.
                            PrefUtils.putString(getApplicationContext(),"vaultPassword",newPassEdit.getText().toString());
                            Toast.makeText(ChangePassActivity.this,"Your password update successfully!",Toast.LENGTH_SHORT).show();
                            finish();

                        }else Toast.makeText(ChangePassActivity.this,"Does't match confirm password",Toast.LENGTH_SHORT).show();

                    }

                }else Toast.makeText(ChangePassActivity.this,"Does't match old password",Toast.LENGTH_SHORT).show();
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
        // The toolbar's up arrow acts like back, and every item is reported as handled by
        // returning true.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;

    }
}
