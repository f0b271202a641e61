/*
 * Performs one HTTP GET or POST on a background thread and reports the outcome only through the
 * listener's notify(success, message); nothing is returned to the caller. connect first checks
 * that the activity has an available active network. It then sends the request and maps the
 * response code either to the joined body text or to one of the fixed user-facing error messages.
 * The static debug flag is shared by all calls and decides whether failure messages also carry the
 * response code or the exception text.
 */
package run.kit.pnauth.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnect
{
    /**
     * Read when a failure is reported, so a setDebug call also affects requests already in flight.
     */
    private static boolean DEBUG_CONNECT_MESSAGE=true;
    private static final String CONNECT_ERROR ="网络连接失败，请检查网络";
    private static final String CONNECT_ERROR_0 ="请检查网络是否打开";
    private static final String CONNECT_ERROR_503 ="服务器正在维护，请稍候再试";
    public static  void setDebug(boolean isDebug){
        DEBUG_CONNECT_MESSAGE=isDebug;
    }

    /**
     * Returns at once, and the listener runs on the new worker thread rather than the caller's
     * thread. A null POSTDATA selects GET; any other value, even an empty string, selects POST
     * with that body.
     */
    public static void connect(final Activity activity, final String connectURL,final String POSTDATA,final ConnectListener listener) {
        new Thread() {
            public void run() {
                try {
                    if(!HttpConnect.isNetAvailable(activity)){
                            listener.notify(false, CONNECT_ERROR_0 );
                            return;
                    }
                    URL url = new URL(connectURL);
                    HttpURLConnection connect = (HttpURLConnection) url.openConnection();
                    //设置连接超时
                    connect.setReadTimeout(20000);
                    connect.setConnectTimeout(20000);
                    connect.setDoInput(true);
                    // Output is enabled only for POST, so a GET never opens a request body.
                    connect.setDoOutput(POSTDATA!=null);
                    connect.setUseCaches(true);
                    if(POSTDATA==null)
                        connect.setRequestMethod("GET");
                    else
                         connect.setRequestMethod("POST");
                    if(POSTDATA!=null)
                    {
                        OutputStream os = connect.getOutputStream();
                        DataOutputStream dos = new DataOutputStream(os);
                        // getBytes() without an argument encodes with the platform default
                        // charset.
                        byte[] bytes = POSTDATA.getBytes();
                        dos.write(bytes);
                        dos.flush();
                        dos.close();
                    }

                    // Reading the response code sends the request if it has not been sent yet.
                    switch ( connect.getResponseCode()){
                        case 200:{
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connect.getInputStream()));
                            String line;
                            String result = "";
                            try {
                                while((line = reader.readLine()) != null) {
                                    // Lines are joined with no separator, so a body of "a\nb"
                                    // arrives as "ab".
                                    result += line;
                                }
                            } finally {
                                // Runs even when reading throws; that exception then reaches the
                                // outer catch and is reported as a connection error.
                                reader.close();
                                connect.disconnect();
                            }
                            listener.notify(true, result);
                            break;
                            }

                        case 503:
                            listener.notify(false, CONNECT_ERROR_503);
                             break;
                        // HttpURLConnection gives -1 when no valid HTTP status can be read. After
                        // a 100 ms pause, a fresh connect call retries the whole request on a new
                        // thread, with no limit on attempts.
                        case -1:
                            try{Thread.sleep(100);}catch (Exception e){}
                            connect(activity, connectURL, POSTDATA, listener);
                             break;
                        default:
                            // Covers every other status, e.g. a 404 reports the base message plus
                            // ": response: 404" when debug is on.
                            if(DEBUG_CONNECT_MESSAGE)
                                listener.notify(false, CONNECT_ERROR + ": response: "+connect.getResponseCode());
                            else
                                listener.notify(false, CONNECT_ERROR );
                    }

                }catch (UnknownHostException e){
                    // An unresolved host is reported with the same message as a 503.
                    listener.notify(false, CONNECT_ERROR_503);
                }
                catch (Exception e) {
                    if(DEBUG_CONNECT_MESSAGE)
                        listener.notify(false, CONNECT_ERROR +": "+ e.toString());
                    else
                        listener.notify(false, CONNECT_ERROR);
                }
            }
        }.start();
    }

    /**
     * False when there is no active network at all; the activity is used only as a Context for the
     * connectivity service.
     */
    private static boolean isNetAvailable(Activity activity) {
        NetworkInfo info = ((ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        } else {
            return false;
        }
    }

}
