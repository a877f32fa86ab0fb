/*
 * Lists job statuses in a plain list, one row per JobStatus, and lets the user open a job card
 * estimate screen or request a gate pass exit for a row. Pressing gate pass exit starts a
 * ServiceCallTask with this adapter as its callback and flags that row for deletion. When the call
 * returns, onResponse reads the first GatePass result; a success alert's OK removes the flagged
 * rows and refreshes the list, an error type only shows a warning. Network failures reach onError
 * and appear as a long toast.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.service.call.ServiceCallTask;
import app.service.api.callback.ResultCallback;
import com.al.lcvserv.R;
import com.al.serviceappqa.activities.JobCardEstimateACtivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.GatePass;
import com.al.serviceappqa.models.JobStatus;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.RequestTypes;
import com.google.android.material.button.MaterialButton;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JobStatusAdapter extends BaseAdapter implements ResultCallback {

    /**
     * Used for inflation, starting activities and showing alerts or toasts.
     */
    private Context context;
    private List<JobStatus> jobStatuses = new ArrayList<>();

    public JobStatusAdapter(final Context context, final List<JobStatus> jobStatuses) {
        this.context = context;
        this.jobStatuses = jobStatuses;
    }

    /**
     * Callback for the gate pass exit call; any open progress dialog is dismissed first. Only the
     * first GatePass in the result decides the outcome.
     */
    @Override
    public void onResponse(Object object, RequestTypes.RequestType requestType) {
        Log.e("GatePass Exit", "Service Ended");
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // The result object is cast to a GatePass list; an empty or null list only dismisses the
        // dialog.
        ArrayList<GatePass> gatePasses = (ArrayList<GatePass>) object;
        if (gatePasses != null && gatePasses.size() > 0) {
            // Type "E", in any case, shows the returned message with a warning icon and leaves the
            // list unchanged.
            if (!TextUtils.isEmpty(gatePasses.get(0).getType()) && gatePasses.get(0).getType().equalsIgnoreCase("E")) {
                AlertUtils.showAlert(context, gatePasses.get(0).getMessage(), R.drawable.alert_warning_icon);
            } else if (!TextUtils.isEmpty(gatePasses.get(0).getType()) && gatePasses.get(0).getType().equalsIgnoreCase("S")) {
                AlertUtils.showAlert(context, gatePasses.get(0).getMessage(), R.drawable.alert_success_icon, new AlertUtils.AlertOkCallback() {
                    @Override
                    public void onOKButtonClick() {
                        Log.d(JobStatusAdapter.class.getSimpleName(), "onOKButtonClick: ");
                        if (jobStatuses != null) {
                            // Iterates over a copy so that removing from jobStatuses inside the
                            // loop does not throw ConcurrentModificationException. The row
                            // flagged for deletion is the one whose exit just succeeded.
                            final ArrayList<JobStatus> copy = new ArrayList<>(jobStatuses);
                            for (JobStatus jobStatus : copy) {
                                if (jobStatus != null && jobStatus.isDeletionSelected()) {
                                    jobStatuses.remove(jobStatus);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Reports a failed service call as a long toast carrying the returned message.
     */
    @Override
    public void onError(String message, int errorCode) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getCount() {
        return jobStatuses.size();
    }

    @Override
    public Object getItem(final int position) {
        return jobStatuses.get(position);
    }

    /**
     * The id is the index that indexOf finds for this row's object, found by equality.
     */
    @Override
    public long getItemId(final int position) {
        return jobStatuses.indexOf(getItem(position));
    }


    /**
     * No holder is used, so every call looks up all the row views again and rebinds both click
     * listeners.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent with attachToRoot false, so the list's layout params
            // apply.
            view = inflater.inflate(R.layout.serve_activity_job_status_row_item, viewGroup, false);
        }

        TextView custName = view.findViewById(R.id.custName);
        TextView rjcId = view.findViewById(R.id.rjcId);
        TextView phoneNumber = view.findViewById(R.id.phoneNumber);
        TextView regNo = view.findViewById(R.id.regNo);
        TextView person_attended = view.findViewById(R.id.person_attended);
        TextView status = view.findViewById(R.id.status);
        TextView quoteNumber = view.findViewById(R.id.quote_num);
        TextView orderNumber = view.findViewById(R.id.order_num);
        TextView tat = view.findViewById(R.id.tat);
        TextView gateTimeIn = view.findViewById(R.id.gate_in_time);
        TextView gateDateIn = view.findViewById(R.id.gate_in_date);
        TextView cost = view.findViewById(R.id.cost);
        ImageView job_card_estimate = view.findViewById(R.id.job_card_estimate);
        TextView totalHrs = view.findViewById(R.id.total_rot_hrs);
        MaterialButton btnGatePassExit = view.findViewById(R.id.btn_gate_pass_exit);


        custName.setText(jobStatuses.get(position).getName1());
        rjcId.setText(jobStatuses.get(position).getKunnr());
        phoneNumber.setText(jobStatuses.get(position).getMobno());
        regNo.setText(jobStatuses.get(position).getVhreg());
        person_attended.setText(jobStatuses.get(position).getSognm());
        status.setText(jobStatuses.get(position).getOrderstsdesc());
        quoteNumber.setText(jobStatuses.get(position).getQutno());
        orderNumber.setText(jobStatuses.get(position).getDbmno());
        totalHrs.setText(jobStatuses.get(position).getTatjc());
        // Shown as the first value followed by the second in parentheses, for example actqt "1500"
        // and actjc "1200" give "1500(1200)".
        cost.setText(jobStatuses.get(position).getActqt() + "(" + jobStatuses.get(position).getActjc() + ")");
        gateDateIn.setText(jobStatuses.get(position).getRepdt() + " " + jobStatuses.get(position).getReptm());

        // Passes this row's ids, vehicle and customer details, and reporting date and time to the
        // job card estimate screen as string extras.
        job_card_estimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jobCardIntent = new Intent(context, JobCardEstimateACtivity.class);
                jobCardIntent.putExtra("srpid", jobStatuses.get(position).getSrpid());
                jobCardIntent.putExtra("jobcd", jobStatuses.get(position).getDbmno());
                jobCardIntent.putExtra("customercode", jobStatuses.get(position).getKunnr());
                jobCardIntent.putExtra("vehreg", jobStatuses.get(position).getVhreg());
                jobCardIntent.putExtra("mobno", jobStatuses.get(position).getMobno());
                jobCardIntent.putExtra("customerName", jobStatuses.get(position).getName1());
                jobCardIntent.putExtra("address", jobStatuses.get(position).getAddrs());
                jobCardIntent.putExtra("reptm", jobStatuses.get(position).getReptm());
                jobCardIntent.putExtra("repdt", jobStatuses.get(position).getRepdt());
                context.startActivity(jobCardIntent);
            }
        });

        // The TAT text is built only when a TAT value exists; otherwise the field is cleared so a
        // recycled row shows nothing stale.
        if (jobStatuses.get(position).getTatjc() != null) {
            // The value in hours has 4 added, is converted to seconds and rounded half up, for
            // example "20.5" gives (20.5 + 4) × 3600 = 88200 seconds.
            BigDecimal tatSeconds = new BigDecimal(jobStatuses.get(position).getTatjc()).add(new BigDecimal(4)).multiply(new BigDecimal(3600)).setScale(0, BigDecimal.ROUND_HALF_UP);
            long totalSeconds = tatSeconds.longValue();
            String formattedDate = null;
            // Splits the seconds into days and the remainders in hours, minutes and seconds, for
            // example 88200 gives 1 day, 0 hours, 30 minutes, 0 seconds, shown as "1D 00:30:00".
            int day = (int) TimeUnit.SECONDS.toDays(totalSeconds);
            long hour = TimeUnit.SECONDS.toHours(totalSeconds) - (day * 24);
            long minute = TimeUnit.SECONDS.toMinutes(totalSeconds) - (TimeUnit.SECONDS.toHours(totalSeconds) * 60);
            long second = TimeUnit.SECONDS.toSeconds(totalSeconds) - (TimeUnit.SECONDS.toMinutes(totalSeconds) * 60);

            try {
                // If parsing fails, formattedDate stays null and string concatenation puts "null"
                // inside the parentheses.
                formattedDate = DatePickerHelper.formatDateTime(jobStatuses.get(position).getRepdt(), jobStatuses.get(position).getReptm());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tat.setText(day + "D " + String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second) + "(" + formattedDate + ")");

        } else {
            tat.setText("");
        }

        // The exit button appears only for rows whose status reads "Pending for Delivery",
        // compared ignoring case.
        if (jobStatuses.get(position).getOrderstsdesc().equalsIgnoreCase("Pending for Delivery")) {
            btnGatePassExit.setVisibility(View.VISIBLE);
        } else {
            btnGatePassExit.setVisibility(View.GONE);
        }

        btnGatePassExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the exit call on the thread pool with the login id and this row's order
                // number. The row is flagged right after, so the OK on a success result removes it
                // from the list. Flags left by an earlier exit that failed are cleared first.
                new ServiceCallTask(RequestTypes.RequestType.GATEPASS_EXIT, JobStatusAdapter.this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.getInstance().getLoginId(), jobStatuses.get(position).getDbmno());
                for (JobStatus flagged : jobStatuses) {
                    flagged.setDeletionSelected(false);
                }
                jobStatuses.get(position).setDeletionSelected(true);

            }
        });

        return view;
    }
}
