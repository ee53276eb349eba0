/*
 * Wraps one private SharedPreferences file named by App.myPref with typed accessors for login
 * state, user id, token, user model string, class id and role id. Each getter returns false or an
 * empty string when its key is absent. Each setter writes through one shared Editor created in the
 * constructor and commits synchronously.
 */
package com.alrovex.solutionpoint.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovex.solutionpoint.App;

public class MySharedPref {

    SharedPreferences shared;
    /**
     * One editor reused for every write; a setter's change stays pending in it until that setter
     * calls commit.
     */
    SharedPreferences.Editor et;
    public App app;

    public final String isLoggedIn = "isLoggedIn";
    public final String user_id = "user_id";
    public final String login_token = "token";
    public final String userModel = "userModel";
    public final String classId = "class_id";
    public final String UserRoleId = "user_role_id";

    public MySharedPref(Context context) {
        shared = context.getSharedPreferences(
                App.myPref,
                Context.MODE_PRIVATE);
        et = shared.edit();
    }

    public boolean getIsLoggedIn() {
        if (shared.contains(isLoggedIn))
            return shared.getBoolean(isLoggedIn, false);
        return false;
    }

    public void setIsLoggedIn(boolean data) {
        et.putBoolean(isLoggedIn, data);
        // commit writes to disk on the calling thread before returning; each setter below follows
        // the same put-then-commit pattern.
        et.commit();
    }

    public String getUserRoleId() {
        if (shared.contains(UserRoleId))
            return shared.getString(UserRoleId, "");
        else
            return "";
    }

    public void setUserRoleId(String data) {
        et.putString(UserRoleId, data);
        et.commit();
    }

    public String getUserModel() {
        if (shared.contains(userModel))
            return shared.getString(userModel, "");
        else
            return "";
    }

    public void setUserModel(String data) {
        et.putString(userModel, data);
        et.commit();
    }

    public String getClassId() {
        if (shared.contains(classId))
            return shared.getString(classId, "");
        else
            return "";
    }

    public void setClassId(String data) {
        et.putString(classId, data);
        et.commit();
    }

    public String getUserId() {
        if (shared.contains(user_id))
            return shared.getString(user_id, "");
        else
            return "";
    }

    public void setUserId(String data) {
        et.putString(user_id, data);
        et.commit();
    }

    public String getLoginToken() {
        if (shared.contains(login_token))
            return shared.getString(login_token, "");
        return "";
    }

    public void setLoginToken(String data) {
        et.putString(login_token, data);
        et.commit();
    }

    /**
     * Removes every key in this preferences file, not only the six named above, so every getter
     * then returns its default.
     */
    public void clearApp() {
        et.clear();
        et.apply();
        et.commit();
    }
}
