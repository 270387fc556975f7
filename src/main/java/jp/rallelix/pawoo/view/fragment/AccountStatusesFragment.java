/*
 * An empty class with no fields, methods or declared supertype.
 */
package jp.rallelix.pawoo.view.fragment;

public class AccountStatusesFragment {
}
