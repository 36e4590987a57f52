/*
 * Shows a real-name dialog that cannot be cancelled and asks for a name and an ID number. The ID
 * is first checked locally, and then both values are sent to the auth server from a background
 * thread. The dialog, its fields, the listener and the openId are kept in static fields set by
 * openAlertDialog, so check depends on that call having been made, and a second dialog replaces
 * the state of the first. Results go back on the main thread: Status 0 closes the dialog and calls
 * sucess, while other status values and exceptions go to fail.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jq.pgdmx.bys.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class RealNameDialogUtil {
    /**
     * Static state shared between openAlertDialog, the click handler and the request thread.
     */
    static CheckRealNamelistener mlistener;
    static EditText name;
    static EditText id;
    static Button realnameBtn;
    static AlertDialog dialog;

    static String mopenId;

    public static void openAlertDialog(final Context context, String openId, CheckRealNamelistener listener) {
        mopenId = openId;
        mlistener = listener;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialog);

        View layout = LayoutInflater.from(context).inflate(R.layout.shimingzhi, null);
        dialogBuilder.setView(layout);
        dialogBuilder.setCancelable(false);

        realnameBtn = layout.findViewById(R.id.realnameBtn);
        name = layout.findViewById(R.id.realnameinput);
        id = layout.findViewById(R.id.realidinput);
        realnameBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String realname = name.getText().toString();
                String realid = id.getText().toString();
                // Only IDs that pass the local check reach the server; other input is logged and
                // the dialog stays as it is.
                if (IDCardValidateUtils.validate_effective(realid)){
                    check(realname, realid);
                }else {
                    Log.i("xxx","check id error local test");
                }



            }
        });

        dialog = dialogBuilder.create();
        dialog.show();
        // Window size in pixels, applied after show.
        dialog.getWindow().setLayout(1350,850);
    }

    /**
     * Both callbacks are posted to the main looper by check.
     */
    public interface CheckRealNamelistener{
        void sucess();
        void fail(String code);
    }

    /**
     * The request runs on its own thread because Android does not allow network calls on the main
     * thread.
     */
    public static void check(final String name,final String id){
        new Thread(){
            @Override
            public void run() {
                try {
                    // name and id are URL-encoded as UTF-8, while channel and openId are appended
                    // as they are.
                    String urls =GameEnvironment.authServer+"/game/auth/checkid?id="+URLEncoder.encode(id, "UTF-8")+"&name="+URLEncoder.encode(name, "UTF-8")+"&chan="+GameEnvironment.channel+"&openId="+mopenId;

                    Log.i("xxx","urls = "+GameEnvironment.authServer+"/game/auth/checkid");
                    URL url = new URL(urls);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // The 6000 ms limit covers only the connect step.
                    conn.setConnectTimeout(6000);
                    // Redirects are not followed, so a 3xx reply arrives here as its own code.
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                    int code = conn.getResponseCode();

                    // Only a 200 reply is read and parsed; with any other code the thread ends
                    // without calling the listener.
                    if (code == 200){
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));// 获取对象
                        String str;
                        StringBuilder retData = new StringBuilder();// 拼接字符
                        while ((str = reader.readLine()) != null) {
                            retData.append(str + "\n");
                        }
                        reader.close();// 关闭数据流
                        // If the body is not JSON or has no integer Status field, an exception is
                        // thrown and the catch below passes it to fail.
                        JSONObject json = new JSONObject(retData.toString());// 数据转换成json对象
                        // Status 0 means verified and closes the dialog; any other code is reported
                        // and the dialog stays for another try.
                        final int status = json.getInt("Status");
                        // The dialog and listener are used on the main thread, so the result is
                        // posted there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (status == 0) {
                                    dialog.dismiss();
                                    mlistener.sucess();
                                } else {
                                    mlistener.fail(String.valueOf(status));
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any exception, such as a connect timeout or a parse error, reaches fail as
                    // its toString text and leaves the dialog open.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mlistener.fail(e.toString());
                        }
                    });
                }

            }
        }.start();
    }

}
