/*
 * Builds a location form in code, with no layout file: a title bar, an address field, two signed
 * decimal fields for latitude and longitude, and a confirm button. Confirming checks the input,
 * sets the result and finishes; leaving any other way sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package common.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import common.app.ui.view.TitleBarView;

/**
 * Picks a location, in its plainest form (no map SDK is at hand): the address and its latitude
 * and longitude are typed, and confirming returns them as the extras "address", "latitude" and
 * "longitude" (doubles).
 */
public class MapActivity extends AppCompatActivity {
    EditText mAddress;
    EditText mLatitude;
    EditText mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TitleBarView title = new TitleBarView(this);
        title.setText("选择位置");
        body.addView(title);
        mAddress = field(body, "地址", InputType.TYPE_CLASS_TEXT);
        // Signed and decimal flags let negative and fractional coordinates such as -33.86 be
        // typed.
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        mLatitude = field(body, "纬度", number);
        mLongitude = field(body, "经度", number);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> confirm());
        body.addView(ok);
        setContentView(body);
    }

    /**
     * Adds the field to body at once, so the order of calls sets the order on screen.
     */
    private EditText field(LinearLayout body, String hint, int type) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(type);
        body.addView(field);
        return field;
    }

    private void confirm() {
        double latitude;
        double longitude;
        // Either field empty or not a number, say "abc", marks the latitude field and returns with
        // no result.
        try {
            latitude = Double.parseDouble(mLatitude.getText().toString().trim());
            longitude = Double.parseDouble(mLongitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            mLatitude.setError("请输入经纬度");
            return;
        }
        // The address is checked only after both numbers parse, so one tap shows one error.
        if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
            mAddress.setError("请输入地址");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("latitude", latitude).putExtra("longitude", longitude)
                .putExtra("address", mAddress.getText().toString().trim()));
        finish();
    }
}
