/*
 * Handles the reply to a job-quote validation request and records its outcome as a CommonModel. It
 * then posts a runnable that either reports a failure or hands the request to
 * submitRenraVexWithCode. Every path writes type and message into the shared saver before posting,
 * because the runnables read them back through this callback. The code first tries to cast
 * appContext to MainActivity; the ClassCastException for any other activity selects the
 * EstimateActivity runnable.
 */
package app.renravex;

import android.util.Log;

import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.CommonModel;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.utils.AppUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ValidationCallback implements Callback<ResponseBody> {
    final RenraVexSaver saver;
    /**
     * Holder whose first slot is overwritten with the model built from a readable reply, so its
     * length must be at least one. The failure paths leave it untouched.
     */
    final CommonModel[] modelArray;
    /**
     * Each call to either callback method adds exactly one model here, failures included.
     */
    final ArrayList models;
    final JobQuotesSave renraVex;
    final int code;

    ValidationCallback(final RenraVexSaver saver, final CommonModel[] modelArray, final ArrayList models, final JobQuotesSave renraVex, final int code) {
        this.saver = saver;
        this.modelArray = modelArray;
        this.models = models;
        this.renraVex = renraVex;
        this.code = code;
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        call.cancel();
        Log.d("Rspnse Validate JQ", " " + t.getMessage());
        // The dialog is dismissed here on the network thread. The posted runnable checks isShowing
        // again, so the dialog is not dismissed twice.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // Whatever the throwable is, the outcome is stored as type E with a time-out message, and
        // the posted runnable shows that message.
        this.saver.type = "E";
        this.saver.message = "Server response time out, due to poor network connectivity!!";
        final CommonModel commonModel = new CommonModel();
        commonModel.setType(this.saver.type);
        commonModel.setMessage(this.saver.message);
        this.models.add(commonModel);
        // appContext is either a MainActivity or an EstimateActivity
        try {
            ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationFailureMainAfterErrorRunnable(this));
        } catch (Exception ex) {
            ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationFailureEstimateAfterErrorRunnable(this));
        }
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.body() != null) {
            String reply = null;
            try {
                reply = response.body().string();
            } catch (IOException ex) {
                ex.printStackTrace();
                // a body that cannot be read is handled as a transport failure
                onFailure(call, ex);
                return;
            }
            // The 8-character opening tag is skipped. For a reply with "<d:Type>E</d:Type>" at
            // index 20, the value runs from 28 to 29 and is "E". With no type tag, the reply
            // counts as "S" and moves on to submission.
            if (reply.contains("<d:Type>")) {
                this.saver.type = reply.substring(reply.indexOf("<d:Type>") + 8, reply.indexOf("</d:Type>"));
            } else {
                this.saver.type = "S";
            }
            if (reply.contains("<d:Message>")) {
                // This uses the same scheme with the 11-character message tag. Without the tag,
                // the saver keeps its earlier message for the next alert or dialog.
                this.saver.message = reply.substring(reply.indexOf("<d:Message>") + 11, reply.indexOf("</d:Message>"));
            }
            this.modelArray[0] = new CommonModel();
            this.modelArray[0].setType(this.saver.type);
            this.modelArray[0].setMessage(this.saver.message);
            this.models.add(this.modelArray[0]);
            try {
                ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationResultRunnable(this));
            } catch (Exception ex) {
                ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationResultEstimateRunnable(this));
            }
        } else {
            // Retrofit gives a null body for a non-2xx status, and that case is handled like a
            // transport failure, with the same time-out message.
            call.cancel();
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            this.saver.type = "E";
            this.saver.message = "Server response time out, due to poor network connectivity!!";
            final CommonModel commonModel = new CommonModel();
            commonModel.setType(this.saver.type);
            commonModel.setMessage(this.saver.message);
            this.models.add(commonModel);
            try {
                ((MainActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationFailureMainRunnable(this));
            } catch (Exception ex) {
                ((EstimateActivity) RenraVexSaver.appContext).runOnUiThread(new ShowValidationFailureEstimateRunnable(this));
            }
        }
    }
}
