/*
 * Carries one loan's inputs and computed totals between screens as a `Parcelable`. The
 * four-argument constructor sets the inputs and the setters add the totals afterwards.
 * `writeToParcel` and the `Parcel` constructor copy all six fields in the same order, so a copy
 * rebuilt from a `Parcel` holds the same values as the original.
 */
package com.obronor.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Input of one loan schedule: amount, months, yearly rate in percent and first repayment month
 * "yyyy-MM". RepaymentCalculator fills in totalPayment and totalInterest.
 */
public class CalculateModel implements Parcelable {
    private long calculateTotal;
    private int periods;
    private String interestRate;
    private String firstRepaymentTime;
    /**
     * Both totals stay null until they are set, and they travel through the `Parcel` as null if
     * unset.
     */
    private String totalPayment;
    private String totalInterest;

    public CalculateModel() {
    }

    public CalculateModel(long calculateTotal, int periods, String interestRate, String firstRepaymentTime) {
        this.calculateTotal = calculateTotal;
        this.periods = periods;
        this.interestRate = interestRate;
        this.firstRepaymentTime = firstRepaymentTime;
    }

    /**
     * Fields are read in exactly the order `writeToParcel` writes them: a long, an int, then four
     * strings. A new field must go at the same position in both methods, or every later field
     * reads the wrong bytes.
     */
    protected CalculateModel(Parcel in) {
        calculateTotal = in.readLong();
        periods = in.readInt();
        interestRate = in.readString();
        firstRepaymentTime = in.readString();
        totalPayment = in.readString();
        totalInterest = in.readString();
    }

    /**
     * Android uses this to rebuild models from a `Parcel` and to make typed arrays of them, which
     * every `Parcelable` class needs.
     */
    public static final Creator<CalculateModel> CREATOR = new Creator<CalculateModel>() {
        @Override
        public CalculateModel createFromParcel(Parcel in) {
            return new CalculateModel(in);
        }

        @Override
        public CalculateModel[] newArray(int size) {
            return new CalculateModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calculateTotal);
        dest.writeInt(periods);
        dest.writeString(interestRate);
        dest.writeString(firstRepaymentTime);
        // `writeString` accepts null, and `readString` returns null for it, so a model sent before
        // the totals are filled arrives with null totals.
        dest.writeString(totalPayment);
        dest.writeString(totalInterest);
    }

    public long getCalculateTotal() {
        return calculateTotal;
    }

    public int getPeriods() {
        return periods;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getFirstRepaymentTime() {
        return firstRepaymentTime;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }
}
