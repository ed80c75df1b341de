/*
 * Collects invoice details from a form and hands them back to the caller as a Serializable
 * InvoiceBean under the extra "data" with RESULT_OK. initView looks up the radio button and text
 * fields once, and the submit button's click runs submit. submit reads the fields in order and
 * stops with a message at the first missing required one, which leaves the screen open with no
 * result set.
 */
package com.shop.app.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.shop.app.R;
import com.shop.app.invoice.bean.InvoiceBean;

import common.app.mall.BaseActivity;

/**
 * Takes the invoice details: personal (a header) or company (header, tax number and the optional
 * bank and licence data); confirming returns them as extra "data".
 */
public class EnterInvoiceActivity extends BaseActivity {
    private RadioButton mCompany;
    private EditText mHeader, mTaxNo, mBankName, mBankAccount, mLicenseAddress, mCompanyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_enter_invoice);
    }

    @Override
    protected void initView() {
        super.initView();
        mCompany = findViewById(R.id.invoice_company);
        mHeader = findViewById(R.id.invoice_header);
        mTaxNo = findViewById(R.id.invoice_tax_no);
        mBankName = findViewById(R.id.invoice_bank_name);
        mBankAccount = findViewById(R.id.invoice_bank_account);
        mLicenseAddress = findViewById(R.id.invoice_license_address);
        mCompanyPhone = findViewById(R.id.invoice_company_phone);
        findViewById(R.id.invoice_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        InvoiceBean bean = new InvoiceBean();
        // Type 2 when the company button is checked, otherwise 1; every later branch keys on this
        // number.
        bean.type = mCompany.isChecked() ? 2 : 1;
        bean.header = mHeader.getText().toString().trim();
        // A header of only spaces trims to empty and is rejected here, so nothing is returned.
        if (TextUtils.isEmpty(bean.header)) {
            showResult(getString(R.string.invoice_header_empty));
            return;
        }
        // Company fields are read only for type 2; for type 1 they stay null in the bean, whatever
        // was typed in them.
        if (bean.type == 2) {
            bean.tax_no = mTaxNo.getText().toString().trim();
            if (TextUtils.isEmpty(bean.tax_no)) {
                showResult(getString(R.string.invoice_tax_no_empty));
                return;
            }
            // These four may be empty strings; of the company fields only the tax number is
            // required.
            bean.bank_name = mBankName.getText().toString().trim();
            bean.bank_account = mBankAccount.getText().toString().trim();
            bean.license_address = mLicenseAddress.getText().toString().trim();
            bean.company_phone = mCompanyPhone.getText().toString().trim();
        }
        Intent data = new Intent();
        data.putExtra("data", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
