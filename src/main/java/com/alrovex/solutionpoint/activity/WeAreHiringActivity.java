/*
 * Collects a job applicant's name, email, mobile number and qualification, checks them in order,
 * and posts them to Services.CONTACT_US. The send button stops at the first failing field,
 * focusing it and showing an error. Only when every check passes does it build the request map and
 * start a NetworkCall, whose reply comes back to multiPartRequest. A successful reply shows the
 * server's message and closes the screen.
 */
package com.alrovex.solutionpoint.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.utils.Utils;
import com.alrovex.solutionpoint.ws.NetworkCall;
import com.alrovex.solutionpoint.ws.Services;

import java.util.HashMap;

import org.json.JSONObject;

public class WeAreHiringActivity extends AppCompatActivity {

    public WeAreHiringActivity instance;
    private LinearLayout llToolbar;
    private ImageView ivBack;
    private EditText edtName;
    private EditText edtEmail;
    private EditText edtReview;
    private Button btnCancel;
    private Button btnSend;
    /**
     * Copied from the inputs on each send tap, so they hold the last attempted values.
     */
    private String name;
    private String email;
    private String mobile;
    private String qualification;
    private EditText edtMobile;

    /**
     * Only a CONTACT_US reply with status true has a visible effect. A false status or a reply
     * that cannot be parsed leaves the form open with no message.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String methodName, String result) {
            try {
                if (methodName.equalsIgnoreCase(Services.CONTACT_US)) {
                    JSONObject response = new JSONObject(result);
                    if (response.getBoolean("status")) {
                        Utils.showToast(response.getString("message"), instance);
                        // Returns to the previous screen once the server's message has been shown.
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
        setContentView(R.layout.activity_we_are_hiring);
        instance = this;
        initView();
        onClickListener();
    }

    private void onClickListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Cancel goes through onBackPressed while the toolbar arrow calls finish directly; with no
        // override here, both end the activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = edtName.getText().toString();
                email = edtEmail.getText().toString();
                mobile = edtMobile.getText().toString();
                // edtReview holds the qualification text, which is sent under the Qualification
                // key.
                qualification = edtReview.getText().toString();

                // Checks run in field order and only the first failure is flagged. For example, an
                // empty name together with a bad email shows just the name error.
                if (TextUtils.isEmpty(name)) {
                    edtName.requestFocus();
                    edtName.setError("Please Enter Name");
                } else if (TextUtils.isEmpty(email)) {
                    edtEmail.requestFocus();
                    edtEmail.setError("Please Enter Email");
                } else if (!TextUtils.isEmpty(email) && !Utils.isValidEmail(email)) {
                    edtEmail.requestFocus();
                    edtEmail.setError("Please Enter Valid Email");
                }
                else if (TextUtils.isEmpty(mobile)) {
                    edtMobile.requestFocus();
                    edtMobile.setError("Please Enter Mobile no");
                } else if (TextUtils.isEmpty(qualification)) {
                    edtReview.requestFocus();
                    edtReview.setError("Please Enter Your Qualification");
                }
                else {
                    // Values are sent as typed, without trimming, so a name made only of spaces
                    // passes the empty check above.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Name", name);
                    map.put("Email", email);
                    map.put("Qualification", qualification);
                    map.put("MobileNo", mobile);
                    new NetworkCall(instance, Services.CONTACT_US, map, true, multiPartRequest);
                }
            }
        });
    }

    /**
     * Must run before onClickListener, which attaches listeners to the views bound here.
     */
    private void initView() {
        llToolbar = findViewById(R.id.llToolbar);
        ivBack = findViewById(R.id.ivBack);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtReview = findViewById(R.id.edtReview);
        btnCancel = findViewById(R.id.btnCancel);
        btnSend = findViewById(R.id.btnSend);
        edtMobile = findViewById(R.id.edtMobile);
    }
}
