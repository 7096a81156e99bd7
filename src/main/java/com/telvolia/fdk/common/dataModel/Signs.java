/*
 * Carries two signature strings as a bean with value equality. equals compares both fields and
 * handles null, and it calls canEqual so that a subclass overriding canEqual can refuse equality
 * with a base instance, which keeps the relation symmetric.
 */
package com.telvolia.fdk.common.dataModel;

public class Signs {
	private String gyl_F_SIGN;
	private String gyl_WLB_SIGN;
	public String getGyl_F_SIGN() {
		return gyl_F_SIGN;
	}
	public String getGyl_WLB_SIGN() {
		return gyl_WLB_SIGN;
	}
	public void setGyl_F_SIGN(String gyl_F_SIGN) {
		this.gyl_F_SIGN = gyl_F_SIGN;
	}
	public void setGyl_WLB_SIGN(String gyl_WLB_SIGN) {
		this.gyl_WLB_SIGN = gyl_WLB_SIGN;
	}
	
	@Override
	public String toString() {
		return "Signs(gyl_F_SIGN=" + this.getGyl_F_SIGN() + ", gyl_WLB_SIGN="
				+ this.getGyl_WLB_SIGN() + ")";
	}
	
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Signs))
			return false;
		final Signs other = (Signs) o;
		if (!other.canEqual(this))
			return false;
		final Object this$gyl_F_SIGN = this.getGyl_F_SIGN();
		final Object other$gyl_F_SIGN = other.getGyl_F_SIGN();
		if (this$gyl_F_SIGN == null ? other$gyl_F_SIGN != null
				: !this$gyl_F_SIGN.equals(other$gyl_F_SIGN))
			return false;
		final Object this$gyl_WLB_SIGN = this.getGyl_WLB_SIGN();
		final Object other$gyl_WLB_SIGN = other.getGyl_WLB_SIGN();
		if (this$gyl_WLB_SIGN == null ? other$gyl_WLB_SIGN != null
				: !this$gyl_WLB_SIGN.equals(other$gyl_WLB_SIGN))
			return false;
		return true;
	}
	
	protected boolean canEqual(final Object other) {
		return other instanceof Signs;
	}
	
	@Override
	public int hashCode() {
		// Each field is folded in as result*59 plus its hash, with 43 used for null; with both
		// fields null the result is (1*59+43)*59+43 = 6061.
		final int PRIME = 59;
		int result = 1;
		final Object $gyl_F_SIGN = this.getGyl_F_SIGN();
		result = result * PRIME + ($gyl_F_SIGN == null ? 43 : $gyl_F_SIGN
				.hashCode());
		final Object $gyl_WLB_SIGN = this.getGyl_WLB_SIGN();
		result = result * PRIME + ($gyl_WLB_SIGN == null ? 43 : $gyl_WLB_SIGN
				.hashCode());
		return result;
	}
}
