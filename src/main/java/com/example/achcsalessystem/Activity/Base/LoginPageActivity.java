/*
 * Inflates activity_loginpage and wires its button: each click reads both fields at that moment
 * and starts SupplierTitleActivity with them as the string extras frmno and rowcount1.
 */
package com.example.achcsalessystem.Activity.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.achcsalessystem.Activity.BaseActivity;
import com.example.achcsalessystem.R;

/**
 * Launcher: takes a bid form number and one of its rows, and opens the supplier screen for them.
 */
public class LoginPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginpage);
        // Declared final so the click listener below can read them; the text is read at each
        // click, not here.
        final EditText etFrmno = findViewById(R.id.et_frmno);
        final EditText etRowcount1 = findViewById(R.id.et_rowcount1);
        Button btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPageActivity.this, SupplierTitleActivity.class);
                // Only surrounding whitespace is trimmed; an empty field is passed on as an empty
                // string.
                intent.putExtra("frmno", etFrmno.getText().toString().trim());
                intent.putExtra("rowcount1", etRowcount1.getText().toString().trim());
                startActivity(intent);
            }
        });
    }
}
