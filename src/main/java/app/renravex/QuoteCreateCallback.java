/*
 * Handles the server's reply to a job-quote creation request and shows the outcome on the UI
 * thread. Both callback methods write a type and a message into the shared saver, add one
 * CommonModel built from them to models, and post a runnable that reads those saver fields back
 * through this callback. The code first tries to cast RenraVexSaver.appContext to MainActivity.
 * For any other activity the cast throws ClassCastException, and the EstimateActivity runnable is
 * posted instead.
 */
package app.renravex;

import android.util.Log;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.CommonModel;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuoteCreateCallback implements Callback<ResponseBody> {
    final RenraVexSaver saver;
    /**
     * Result list supplied by the caller. Each failure and each reply with a readable body adds
     * exactly one CommonModel; a reply with no body adds none.
     */
    final ArrayList models;
    /**
     * On success this request goes to showRenraVexDialog. Its ICheck value also decides which
     * failure runnable onFailure posts.
     */
    final JobQuotesSave renraVex;
    final int code;

    QuoteCreateCallback(final RenraVexSaver saver, final ArrayList models, final JobQuotesSave renraVex, final int code) {
        this.saver = saver;
        this.models = models;
        this.renraVex = renraVex;
        this.code = code;
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        call.cancel();
        Log.d("Rspnse Validate JQ", " " + t.getMessage());
        // The dialog is dismissed here on the network thread. The posted runnable checks isShowing
        // again, so the dialog is not dismissed a second time.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // Whatever the throwable is, the failure is stored as type E with a time-out message.
        this.saver.type = "E";
        this.saver.message = "Server response time out, due to poor network connectivity!!";
        final CommonModel commonModel = new CommonModel();
        commonModel.setType(this.saver.type);
        commonModel.setMessage(this.saver.message);
        this.models.add(commonModel);
        // appContext is either a MainActivity or an EstimateActivity
        if (this.renraVex.getICheck().equals("C")) {
            // Both branches end in the same failure alert built from saver.message. ICheck "C"
            // only chooses which runnable class is posted.
            try {
                ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new ShowQuoteFailureMainRunnable(this));
            } catch (Exception ex) {
                ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowQuoteFailureEstimateRunnable(this));
            }
        } else {
            try {
                ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new ShowQuoteFailureMainAfterErrorRunnable(this));
            } catch (Exception ex) {
                ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowQuoteFailureEstimateAfterErrorRunnable(this));
            }
        }
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A reply with no body, such as a 502 or another error status, is reported with the HTTP
        // reason phrase and adds nothing to models.
        if (response.body() == null) {
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            AlertUtils.showAlert(RenraVexSaver.appContext, "Job Quote Creation Failed!! Reason: " + response.message(), R.drawable.alert_warning_icon);
        } else if (response.body() != null) {
            String reply = null;
            try {
                reply = response.body().string();
            } catch (IOException ex) {
                ex.printStackTrace();
                // a body that cannot be read is handled as a transport failure
                onFailure(call, ex);
                return;
            }
            // The opening tag is 8 characters long, so the value starts 8 past it. For
            // "<d:Type>S</d:Type>" at index 0, the substring runs from 8 to 9 and gives "S". With
            // no tag, type keeps whatever value the saver already held.
            if (reply.contains("<d:Type>")) {
                this.saver.type = reply.substring(reply.indexOf("<d:Type>") + 8, reply.indexOf("</d:Type>"));
            }
            if (reply.contains("<d:Message>")) {
                // This uses the same scheme with the 11-character message tag. If the tag is
                // missing, the earlier message stays in place.
                this.saver.message = reply.substring(reply.indexOf("<d:Message>") + 11, reply.indexOf("</d:Message>"));
            }
            final CommonModel commonModel = new CommonModel();
            commonModel.setType(this.saver.type);
            commonModel.setMessage(this.saver.message);
            this.models.add(commonModel);
            // The MainActivity cast throws for an EstimateActivity context, which posts the plain result runnable.
            try {
                ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new RefreshQuoteResultRunnable(this));
            } catch (Exception ex) {
                ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowQuoteResultRunnable(this));
            }
        }
    }
}
