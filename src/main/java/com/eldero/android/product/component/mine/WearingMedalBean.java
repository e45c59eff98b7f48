package com.eldero.android.product.component.mine;

/**
 * A medal the user wears; the Mine screen shows none.
 */
public class WearingMedalBean {
}
