/*
 * Declares an interactor that extends BaseInteractor and adds no members.
 */
package com.n2n.cardpro.presenter;

import com.n2n.cardpro.interactor.BaseInteractor;

public class TestTextReg extends BaseInteractor {
}
