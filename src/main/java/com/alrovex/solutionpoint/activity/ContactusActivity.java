/*
 * Collects a contact request and validates the four fields when send is clicked. It then posts
 * them through NetworkCall with a progress dialog. The reply comes back to multiPartRequest on the
 * main thread; on a true status the callback shows the server's message and closes the screen. The
 * back arrow and the cancel button share one listener that simply goes back. instance is set in
 * onCreate before any click can fire, and the callback uses it as the toast's context.
 */
package com.alrovex.solutionpoint.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.utils.Utils;
import com.alrovex.solutionpoint.ws.NetworkCall;
import com.alrovex.solutionpoint.ws.Services;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Contact form. It sends name, email, mobile and message through the CONTACT_US service.
 */
public class ContactusActivity extends AppCompatActivity {

    public ContactusActivity instance;
    private ImageView ivBack;
    private EditText edtName, edtEmail, edtMobile, edtMessage;
    private Button btnCancel, btnSend;

    /**
     * Receives every reply for this screen, and the service name guards the parse. A false status
     * leaves the screen open with no message. A body that is not JSON, such as the empty body of a
     * failed request, only prints the exception.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String methodName, String result) {
            try {
                if (methodName.equalsIgnoreCase(Services.CONTACT_US)) {
                    JSONObject response = new JSONObject(result);
                    if (response.getBoolean("status")) {
                        Utils.showToast(response.getString("message"), instance);
                        onBackPressed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        instance = this;
        ivBack = findViewById(R.id.ivBack);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtMobile = findViewById(R.id.edtMobile);
        edtMessage = findViewById(R.id.edtMessage);
        btnCancel = findViewById(R.id.btnCancel);
        btnSend = findViewById(R.id.btnSend);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
        ivBack.setOnClickListener(close);
        btnCancel.setOnClickListener(close);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edtName.getText().toString();
                String email = edtEmail.getText().toString();
                String mobile = edtMobile.getText().toString();
                String message = edtMessage.getText().toString();

                // Checked in screen order; only the first failure is flagged.
                if (TextUtils.isEmpty(name)) {
                    showError(edtName, "Please Enter Name");
                } else if (TextUtils.isEmpty(email)) {
                    showError(edtEmail, "Please Enter Email");
                } else if (!Utils.isValidEmail(email)) {
                    showError(edtEmail, "Please Enter Valid Email");
                } else if (TextUtils.isEmpty(mobile)) {
                    showError(edtMobile, "Please Enter Mobile no");
                } else if (TextUtils.isEmpty(message)) {
                    showError(edtMessage, "Please Enter Message");
                } else {
                    // The keys are the field names the service receives, e.g. Name=A+B once
                    // URL-encoded. The true flag keeps a progress dialog up until the reply
                    // arrives.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Name", name);
                    map.put("Email", email);
                    map.put("MobileNo", mobile);
                    map.put("Description", message);
                    new NetworkCall(instance, Services.CONTACT_US, map, true, multiPartRequest);
                }
            }
        });
    }

    private void showError(EditText field, String error) {
        // Focus moves to the failing field before its error is set, so the error message shows on
        // the field the user must fix.
        field.requestFocus();
        field.setError(error);
    }
}
