/*
 * Enumerates the template identifiers: four test entries followed by Template1 through
 * Template209, 213 constants in all. Each constant passes its own identifier as text to the
 * one-argument constructor, so the private name field holds the same string that the built-in
 * name() returns, and valueOf accepts those same strings. Declaration order alone fixes ordinals
 * and the order of values(), so inserting or moving a constant shifts the ordinal of every
 * constant after it.
 */
package com.jalbeza.app.number_coloring.data;

public enum TemplatesEnum {
    /**
     * TemplateTest through TemplateTest3 take ordinals 0 to 3, so for the numbered constants below
     * the ordinal is the number plus 3; for example, Template12 is ordinal 15.
     */
    TemplateTest("TemplateTest"),TemplateTest1("TemplateTest1"),TemplateTest2("TemplateTest2"),TemplateTest3("TemplateTest3"),
    /**
     * Template1 is the first numbered constant, at ordinal 4; numbering starts at 1, so there is
     * no Template0 and valueOf("Template0") throws IllegalArgumentException.
     */
    Template1("Template1"),Template2("Template2"),Template3("Template3"),Template4("Template4"),Template5("Template5"),Template6("Template6"),Template7("Template7"),Template8("Template8"),Template9("Template9"),
    Template10("Template10"),Template11("Template11"),Template12("Template12"),Template13("Template13"),Template14("Template14"),Template15("Template15"),Template16("Template16"),Template17("Template17"),Template18("Template18"),Template19("Template19"),
    Template20("Template20"),Template21("Template21"),Template22("Template22"),Template23("Template23"),Template24("Template24"),Template25("Template25"),Template26("Template26"),Template27("Template27"),Template28("Template28"),Template29("Template29"),
    Template30("Template30"),Template31("Template31"),Template32("Template32"),Template33("Template33"),Template34("Template34"),Template35("Template35"),Template36("Template36"),Template37("Template37"),Template38("Template38"),Template39("Template39"),
    Template40("Template40"),Template41("Template41"),Template42("Template42"),Template43("Template43"),Template44("Template44"),Template45("Template45"),Template46("Template46"),Template47("Template47"),Template48("Template48"),Template49("Template49"),
    Template50("Template50"),Template51("Template51"),Template52("Template52"),Template53("Template53"),Template54("Template54"),Template55("Template55"),Template56("Template56"),Template57("Template57"),Template58("Template58"),Template59("Template59"),
    Template60("Template60"),Template61("Template61"),Template62("Template62"),Template63("Template63"),Template64("Template64"),Template65("Template65"),Template66("Template66"),Template67("Template67"),Template68("Template68"),Template69("Template69"),
    Template70("Template70"),Template71("Template71"),Template72("Template72"),Template73("Template73"),Template74("Template74"),Template75("Template75"),Template76("Template76"),Template77("Template77"),Template78("Template78"),Template79("Template79"),
    Template80("Template80"),Template81("Template81"),Template82("Template82"),Template83("Template83"),Template84("Template84"),Template85("Template85"),Template86("Template86"),Template87("Template87"),Template88("Template88"),Template89("Template89"),
    Template90("Template90"),Template91("Template91"),Template92("Template92"),Template93("Template93"),Template94("Template94"),Template95("Template95"),Template96("Template96"),Template97("Template97"),Template98("Template98"),Template99("Template99"),
    /**
     * Numbers pass 99 here and the identifiers are not zero-padded, so sorting the names as
     * strings would put Template100 before Template11.
     */
    Template100("Template100"),Template101("Template101"),Template102("Template102"),Template103("Template103"),Template104("Template104"),Template105("Template105"),Template106("Template106"),Template107("Template107"),Template108("Template108"),Template109("Template109"),
    Template110("Template110"),Template111("Template111"),Template112("Template112"),Template113("Template113"),Template114("Template114"),Template115("Template115"),Template116("Template116"),Template117("Template117"),Template118("Template118"),Template119("Template119"),
    Template120("Template120"),Template121("Template121"),Template122("Template122"),Template123("Template123"),Template124("Template124"),Template125("Template125"),Template126("Template126"),Template127("Template127"),Template128("Template128"),Template129("Template129"),
    Template130("Template130"),Template131("Template131"),Template132("Template132"),Template133("Template133"),Template134("Template134"),Template135("Template135"),Template136("Template136"),Template137("Template137"),Template138("Template138"),Template139("Template139"),
    Template140("Template140"),Template141("Template141"),Template142("Template142"),Template143("Template143"),Template144("Template144"),Template145("Template145"),Template146("Template146"),Template147("Template147"),Template148("Template148"),Template149("Template149"),
    Template150("Template150"),Template151("Template151"),Template152("Template152"),Template153("Template153"),Template154("Template154"),Template155("Template155"),Template156("Template156"),Template157("Template157"),Template158("Template158"),Template159("Template159"),
    Template160("Template160"),Template161("Template161"),Template162("Template162"),Template163("Template163"),Template164("Template164"),Template165("Template165"),Template166("Template166"),Template167("Template167"),Template168("Template168"),Template169("Template169"),
    Template170("Template170"),Template171("Template171"),Template172("Template172"),Template173("Template173"),Template174("Template174"),Template175("Template175"),Template176("Template176"),Template177("Template177"),Template178("Template178"),Template179("Template179"),
    Template180("Template180"),Template181("Template181"),Template182("Template182"),Template183("Template183"),Template184("Template184"),Template185("Template185"),Template186("Template186"),Template187("Template187"),Template188("Template188"),Template189("Template189"),
    Template190("Template190"),Template191("Template191"),Template192("Template192"),Template193("Template193"),Template194("Template194"),Template195("Template195"),Template196("Template196"),Template197("Template197"),Template198("Template198"),Template199("Template199"),
    /**
     * Template209 is the last constant, at ordinal 212, and values().length is 213. Appending new
     * templates after it keeps every existing ordinal unchanged, and giving each new constant a
     * text argument equal to its identifier keeps name equal to name().
     */
    Template200("Template200"),Template201("Template201"),Template202("Template202"),Template203("Template203"),Template204("Template204"),Template205("Template205"),Template206("Template206"),Template207("Template207"),Template208("Template208"),Template209("Template209");

    /**
     * Initialised to null before any constructor body runs; the one-argument constructor then
     * overwrites it, while the no-argument constructor leaves it null. It cannot be final in this
     * form, since it has an initializer and is also assigned in a constructor.
     */
    private String name = null;

    /**
     * No constant listed above uses this constructor; every one supplies a string argument.
     */
    TemplatesEnum() {

    }

    /**
     * Stores the given text unchanged; a null argument would leave name null, just as the
     * no-argument constructor does.
     */
    TemplatesEnum(String text) {
        name = text;
    }

}
