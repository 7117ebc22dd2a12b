package com.briteria.financial.fragment;

/**
 * The name ButterKnife looks up for PayPwdFindFragment; the binding is PayPwdFindFragmentViewBinder's.
 */
public class PayPwdFindFragment$$ViewBinder<T extends PayPwdFindFragment> extends PayPwdFindFragmentViewBinder<T> {
}
