package app.phrasebook.core.models;

/** A word: English, Chinese and pinyin. */
public class VocabularyModel {

    public String vocLanEn;
    public String vocLanZh;
    public String vocRomZh;

    @Override
    public String toString() {
        return vocLanZh + "\n" + vocRomZh + "\n" + vocLanEn;
    }
}
