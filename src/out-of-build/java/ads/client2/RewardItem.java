/*
 * Value type that pairs a reward type string with an integer amount. Equality and hashing use both
 * fields, and writeToParcel writes them as numbered fields inside one object header.
 */
package ads.client2;

import android.os.Parcel;
import android.os.Parcelable;
import common.ObjectUtils;
import parcelable.AbstractParcelable;
import serialization.ParcelWriter;

import java.util.Arrays;

public final class RewardItem extends AbstractParcelable {

	public static final Parcelable.Creator<RewardItem> CREATOR = new android.support.v4.media.a_2(29);
	public final int amount;
	public final String type;

	public RewardItem(final String type, final int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public final boolean equals(final Object o) {
		if (!(o instanceof RewardItem)) {
			return false;
		}
		final RewardItem rewardItem = (RewardItem) o;
		// Items are equal only when both the type and the amount match; null types are compared
		// through ObjectUtils.equal.
		return ObjectUtils.equal(type, rewardItem.type) && ObjectUtils.equal(amount, rewardItem.amount);
	}

	@Override
	public final int hashCode() {
		// Hashes the same two fields that equals compares, so equal items always give equal
		// hashes.
		return Arrays.hashCode(new Object[]{this.type, this.amount});
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
		// The type is written as field 2; the amount follows as field 3, whose header is written
		// by hand before the raw int.
		ParcelWriter.writeString(parcel, 2, this.type);
		ParcelWriter.writeHeader(parcel, 3, 4);
		parcel.writeInt(this.amount);
		ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}
}
