package com.briteria.financial.fragment;

/**
 * The name ButterKnife looks up for PublishFragment; the binding is PublishFragmentViewBinder's.
 */
public class PublishFragment$$ViewBinder<T extends PublishFragment> extends PublishFragmentViewBinder<T> {
}
