/*
 * Callback that receives a completion text together with its completion type.
 */
package jp.rallelix.pawoo.view.viewholder;

import jp.rallelix.pawoo.model.CompletionType;

public interface CompletionListener {
   void onCompletion(String text, CompletionType completionType);
}
