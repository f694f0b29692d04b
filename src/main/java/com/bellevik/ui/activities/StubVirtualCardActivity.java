/*
 * Shows a virtual membership card: the holder's name, the card number in groups of four, an expiry
 * line, and a CODE_128 barcode image. All values come from the launching intent's extras. A
 * missing card number shows an error and stops before any view is filled in. Barcode size is
 * scaled to screen density, and a barcode that cannot be encoded leaves the image empty and shows
 * an error.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StubVirtualCardActivity extends BaseMainActivity {

    private QRCodeEncoder _qrCodeEncoder;
    private TextView _nameTV;
    private ImageView _virtualCardIV;
    private TextView _barcodeDataTV;
    private TextView _expiryTV;
    private String _barCodeType;
    private String _barcodeData;
    private String _firstName;
    private String _lastName;
    private long _epiryDate;
    private int _width;
    private int _height;

    private String _expiryText;
    private Button _logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.virtual_card);
        super.onCreate(savedInstanceState);
        // A missing ExpiryDate extra yields 0, which is still formatted as a date below.
        try {
            _firstName = getIntent().getStringExtra("FirstName"); 
            _lastName = getIntent().getStringExtra("LastName");
            _barCodeType = "CODE_128";
            _barcodeData = getIntent().getStringExtra("CardNumber");
            _epiryDate = getIntent().getLongExtra("ExpiryDate", 0);
        } catch (Exception e) {
        }

        // Returns before the views are looked up or filled, leaving only the error dialog over the
        // empty layout.
        if (Text.isNull(_barcodeData)) {
            showErrorMessage("Not Valid Card Number.");
            return;
        }

        // Scale the barcode size from mdpi to the device density
        float filter = this.getResources().getDisplayMetrics().densityDpi;
        // densityDpi / 160 scales from the medium-density baseline: at 320 dpi this gives a 800 by
        // 140 pixel image, at 160 dpi 400 by 70.
        _width = (int) (400 * (filter / 160));
        _height = (int) (70 * (filter / 160));
        _expiryText = "Present this card at your local AMC Theatre and start getting rewarded  today!\n\n"
                + "Your AMC membership expires: ";

        _nameTV = (TextView) findViewById(R.id.card_holder_name_tv);
        _barcodeDataTV = (TextView) findViewById(R.id.barcode_data_tv);
        _expiryTV = (TextView) findViewById(R.id.expiry_stubs_txt);
        _virtualCardIV = (ImageView) findViewById(R.id.virtual_card_iv);
        _logoutBtn = (Button) findViewById(R.id.stubs_logout_btn);

        _virtualCardIV.setLayoutParams(new LinearLayout.LayoutParams(_width, _height));

        _nameTV.setText(_firstName + " " + _lastName);
        _barcodeDataTV.setText(formatData(_barcodeData));
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        _expiryTV.setText(_expiryText + sdf.format(new Date(_epiryDate)));
        _logoutBtn.setVisibility(View.VISIBLE);
        try {
            // The encoder is given the CODE_128 type and the pixel size; on a WriterException or
            // IllegalArgumentException the image is cleared, an error is shown, and the encoder
            // reference is dropped.
            _qrCodeEncoder = new QRCodeEncoder(_barCodeType, _barcodeData,
                    _width, _height);
            _virtualCardIV.setImageBitmap(_qrCodeEncoder.encodeAsBitmap());
        } catch (WriterException | IllegalArgumentException e) {
            _virtualCardIV.setImageBitmap(null);
            showErrorMessage("Virtual Card could not be generated.");
            _qrCodeEncoder = null;
        }
    }

    // Groups the card number into blocks of four characters
    private String formatData(String rawData) {
        // Strings shorter than 5 characters come back unchanged. Longer ones get a space before
        // every fourth character, including the first, so "123456789" becomes " 1234 5678 9" with
        // a leading space.
        String result = rawData;
        char[] buff = rawData.toCharArray();
        StringBuffer buffer = new StringBuffer();
        if (buff.length >= 5) {
            for (int x = 0; x < buff.length; x++) {
                if (x % 4 == 0)
                    buffer.append(" ");
                char[] temp = { buff[x] };
                buffer.append(new String(temp));
            }
            result = buffer.toString();
        }
        return result;
    }

    private void showErrorMessage(String message) {
        // A message-only dialog with no buttons, shown directly from the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.show();
    }
}
