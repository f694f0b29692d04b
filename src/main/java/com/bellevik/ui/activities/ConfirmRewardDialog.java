/*
 * Asks the user to confirm spending reward money, then sends the renewal request and routes by its
 * outcome. onCreate reads the amounts and promo code from the launching Intent's extras and shows
 * them in an HTML-styled message. The continue button passes them to renewService, which builds a
 * RequestRenewStubsAccount with the stored account id and sends it through
 * RenewStubsAccountController under request type 57. updateUI then shows an error dialog, opens
 * PaymentActivity or RenewSuccessActivity and closes this screen, or shows the server's result
 * text.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.controllers.RenewStubsAccountController;
import com.bellevik.dto.renewstubsaccount.RequestRenewStubsAccount;
import com.bellevik.dto.renewstubsaccount.ResponseRenewStubsAccount;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

public class ConfirmRewardDialog extends BaseMainActivity {

    private Button _continueBtn;
    double _used = 0;
    double _balance = 0;
    String _promoCode;
    private TextView _textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.confirm_reward_dialog);
        super.onCreate(savedInstanceState);

        // The launching Intent must carry extras. getDouble gives 0 for a missing amount and
        // getString gives null for a missing promo code.
        _used = getIntent().getExtras().getDouble("USED");
        _balance = getIntent().getExtras().getDouble("BALANCE");
        _promoCode = getIntent().getExtras().getString("PROMO");

        _textView = (TextView) findViewById(R.id.confirm_text);
        // Html.fromHtml below renders this markup as styled text, with one fixed colour for the
        // wording and another for the two dollar amounts.
        String text = "<font color=#ffffff>You have elected to use </font><font color=#00ee11>$"
                + NativeHelper.roundOff2placeStr(_used)
                + "</font><font color=#ffffff> in rewards. Your new reward balance will be </font><font color=#00ee11>$"
                + NativeHelper.roundOff2placeStr(_balance)
                + "</font><font color=#ffffff>.<br><br>Would you like to continue?</font>";

        _continueBtn = (Button) findViewById(R.id.cont_payment_btn);
        // Both buttons route through onClick below, which tells them apart by view id.
        _continueBtn.setOnClickListener(this);
        _textView.setText(Html.fromHtml(text));

        findViewById(R.id.cross).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cross) {

            finish();
        } else if (v.getId() == R.id.cont_payment_btn) {
            // The amount sent is the used value read in onCreate, not the balance.
            renewService(_used, _promoCode);
        }
    }

    /*
     * Api to Renew Card
     */
    public void renewService(double rewards_used, String promo_code) {

        RenewStubsAccountController renewStubsAccountController = new RenewStubsAccountController(
                this, 57);

        RequestRenewStubsAccount request = new RequestRenewStubsAccount();

        // An account id missing from preferences is sent as an empty string.
        request.setAccountId(MySharedPreference.getString("account_id", "",
                this));
        request.setRewardsToUse(rewards_used);
        request.setPromoCode(promo_code);

        renewStubsAccountController.requestService(request);

        // The spinner shown here is hidden at the start of updateUI.
        showSppiner();

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.beldabex.framework.ui.IActionController#setScreenData(java.lang.Object,
     * int, long)
     */
    @Override
    public void setScreenData(Object data, int requestType, long error) {

        // A null result posts nothing. The request type is copied into arg1, though updateUI
        // decides only by the type of obj.
        if (data != null) {
            try {
                Message msg = new Message();
                msg.obj = data;
                msg.arg1 = requestType;
                handler.sendMessage(msg);
            } catch (Exception e) {
                Log.e(this.getClass().toString(), "Exception");
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beldabex.framework.ui.IActionController#updateUI(android.os.Message)
     */
    @Override
    public void updateUI(Message msg) {
        hideSppiner();

        // The error dialog's OK button only dismisses it, leaving this screen open.
        if (msg.obj instanceof MyError) {
            if (!isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(
                        ((MyError) msg.obj).getErrorMsg()).setPositiveButton(
                        "OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).create();
                dialog.show();
            }
        } else if (msg.obj instanceof ResponseRenewStubsAccount) {
            ResponseRenewStubsAccount response = (ResponseRenewStubsAccount) msg.obj;

            // Only a result of OK, in any letter case, counts as success. isPurchase then decides
            // whether the rest must be paid through PaymentActivity, which gets the AimId and
            // Amount from the response. Either way this screen finishes after starting the next
            // one.
            if (response.getResult().equalsIgnoreCase("OK")) {
                if (response.isPurchase()) {

                    Intent paymentIntent = new Intent(this, PaymentActivity.class);
                    paymentIntent.putExtra("AmId", response.getAimId());
                    paymentIntent.putExtra("Amount", response.getAmount());
                    startActivity(paymentIntent);
                    finish();
                } else {
                    Intent success = new Intent(this,
                            RenewSuccessActivity.class);
                    startActivity(success);
                    finish();
                }

            } else {
                // Any other result text is shown to the user.
                resultDialog(response.getResult());
            }
        }
    }

    public void resultDialog(String result) {
        if (!isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // The nested if has no braces, so the first else pairs with the contains test and the
            // last else with the Text.isNull test. Only the text after the first colon is shown,
            // so ERROR:Card expired shows Card expired. A result without a colon is shown whole,
            // and one that Text.isNull rejects is replaced by a retry prompt.
            if (!Text.isNull(result))
                if (result.contains(":"))
                    dialog.setMessage(result.substring(result.indexOf(":") + 1));
                else
                    dialog.setMessage(result);
            else
                dialog.setMessage("Please try again.");
            // The OK button has an empty listener, so tapping it only closes the dialog.
            dialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.create();
            dialog.show();
        }
    }
}
