package app.phrasebook.core.models;

/** A phrase: English, Chinese and pinyin. */
public class PhraseModel {

    public String lanEn;
    public String lanZh;
    public String romZh;

    @Override
    public String toString() {
        return lanZh + "\n" + romZh + "\n" + lanEn;
    }
}
