/*
 * Reads the stored user once in onCreate and fills the two fields from it. Submitting copies the
 * field text into that same object, stores it under the same Hawk key and finishes with RESULT_OK.
 * Leaving by the up arrow or back goes through onBackPressed, so it saves nothing and sets no
 * result.
 */
package com.FD.iket.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.FD.iket.Models.User;
import com.FD.iket.R;
import com.orhanobut.hawk.Hawk;
import com.rengwuxian.materialedittext.MaterialEditText;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Profile screen. It edits the name and email of the Hawk "User" and writes the user back, so
 * MoreFragment shows the change when this closes.
 */
public class AccountActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    MaterialEditText nameEt;
    MaterialEditText emailEt;
    Button submitBtn;

    /**
     * Loaded once in onCreate and changed in place on submit, so the stored user's other fields
     * carry over unchanged.
     */
    private User currentUser;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        nameEt = findViewById(R.id.name_et);
        emailEt = findViewById(R.id.email_et);
        submitBtn = findViewById(R.id.submit_btn);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("حساب کاربری");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hawk.get returns null when nothing is stored under "User", so a user must be saved
        // before this screen opens or the next line throws.
        currentUser = Hawk.get("User");
        nameEt.setText(currentUser.getFullName());
        emailEt.setText(currentUser.getEmail());

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitBtnClicked();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onSubmitBtnClicked() {
        currentUser.setFullName(nameEt.getText().toString());
        currentUser.setEmail(emailEt.getText().toString());
        // Putting the whole object back replaces the stored user, so only the name and email
        // differ from what was read in onCreate.
        Hawk.put("User", currentUser);
        // The result is set before finish so that the launching screen receives RESULT_OK when
        // this one closes.
        setResult(RESULT_OK);
        finish();
    }
}
