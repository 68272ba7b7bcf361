package com.sz.bjbs.model.logic.login;

/**
 * The answer of a password login or reset: the same as a code login's.
 */
public class LoginResetPwdBean extends LoginSigninBean {
}
