/*
 * The same grid as PhraseAdapter, restricted by its constructor to VocabularyModel lists.
 */
package app.phrasebook.core.adapters;

import android.content.Context;

import app.phrasebook.core.models.VocabularyModel;

import java.util.List;

public class VocabularyAdapter extends PhraseAdapter {

    public VocabularyAdapter(List<VocabularyModel> words, Context context) {
        super(words, context);
    }
}
