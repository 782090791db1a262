/*
 * Parses a Word style sheet and applies style values along style chains. read takes a
 * size-prefixed STSHI block and then size-prefixed style descriptors into a Vector indexed by
 * istd, where empty slots are stored as null so later indices stay aligned. Each descriptor is
 * initialized, cached into one PropertyCache shared by the whole sheet, and checked for revisions.
 * applyProperties tries the character style, then the paragraph style, then the table style chain,
 * and skips each later step once an earlier one reports success. For one sprm kind,
 * applyStyleByType uses the style's own character value if present and otherwise climbs to the
 * base style through applyStyle, until base istd 4095 or a missing style ends the climb.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.doc.structure.StyleLink;
import com.tf.writefilter.doc.structure.StyleSheetInfo;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.PropertyCache;

import java.util.Vector;

/** 
 * document의 스타일시트를 구성하는 class.
 */
 
public class DocStyleSheet{

    
    /** kind(sprm.kind)의 가질수 있는 값들.
     */
    public static final int KIND_0                                =    0;
    /**
     * KIND_0 to KIND_15 are the only kinds the two switch statements handle; any other value
     * reaches the debug assertion and yields false.
     */
    public static final int KIND_1                                =  1;
    public static final int KIND_2                                =  2;
    public static final int KIND_3                                =  3;
    public static final int KIND_4                                =  4;
    public static final int KIND_5                                =  5;
    public static final int KIND_6                                =  6;
    public static final int KIND_7                                =  7;
    public static final int KIND_8                                =  8;
    public static final int KIND_9                                =  9;
    public static final int KIND_10                                =  10;
    public static final int KIND_11                                =  11;
    public static final int KIND_12                                =  12;
    public static final int KIND_13                                =  13;
    public static final int KIND_14                                =  14;
    public static final int KIND_15                                =  15;
        
    
    /**
     * Filled by read from the block at the start of the table; its cstd only sizes the initial
     * capacity of styles.
     */
    private StyleSheetInfo styleSheetInfo = null;
    /**
     * Position equals istd. A slot holds null when its entry had size 0. The field stays null
     * until read runs.
     */
    private Vector styles = null;
    /**
     * Set once any descriptor reports a revision and never cleared.
     */
    private boolean revised = false;
    /**
     * Shared by every descriptor of this sheet through cacheProperties.
     */
    private PropertyCache propCache = null;

    public DocStyleSheet(){
        
        // Both objects exist before read, which writes into styleSheetInfo directly.
        styleSheetInfo = new StyleSheetInfo();
        
        propCache = new PropertyCache();
    }
    
    /**
     * Layout from startPos is a 2-byte size, then that many bytes of STSHI, then entries.
     * Each entry is a 2-byte size followed by that many descriptor bytes. For example, with
     * startPos 10 and a first size of 18, the STSHI spans 12 to 29 and the first entry size
     * is read at 30.
     */
    public void read(ByteReader table, int startPos, int limit){
        // Counts every entry, empty ones included, so it always equals the istd of the entry being
        // read.
        int i = 0;
        int offset = startPos;
        
        int size = table.readShort(offset);
        offset+=2;
        // The STSHI is read from exactly size bytes, so the entries start right after it whatever
        // it contains.
        styleSheetInfo.read(table, offset, size);
        
        offset+=size;
        
        // styles를 생성한다.
        styles = new Vector(styleSheetInfo.getCstd());
        
        // The loop compares the absolute offset with limit. It always advances by 2 plus the
        // entry size, so the number of styles comes from the data and not from the STSHI.
        for(; offset < limit;){
            // A size of 0 marks an unused istd; the entry has no descriptor bytes, and offset
            // moves by only 2.
            size = table.readShort(offset);
            offset+=2;
            // istd가 있다.
            StyleDescriptor style = null;
            // An empty slot is still added below as null, so styles.get(istd) stays correct for
            // later entries.
            if(size > 0){
                style = new StyleDescriptor();
                // The descriptor gets the vector holding every entry read so far and its own index
                // i.
                style.read(table, styles, i, styleSheetInfo, offset, size);
                // Props are initialized before they are cached into the sheet-wide cache.
                style.initProperties();
                style.cacheProperties(propCache);
                if(style.hasRevision())
                    revised = true;
            }
            i++;
            offset+=size;
            // Adding after the index increment keeps vector position and i in step: entry k is
            // stored at index k.
            styles.add(style);
        }
    }
    
    /* (not Javadoc)
     * porps들을 적용한다.
     */
    public boolean applyProperties(int sprmKind, TableProperties oldAttributes, ParagraphSprmHandler paragAttributes, CharacterSprmHandler charAttributes, WordDoc document){
        
        // Starts false. The first applyByIndex that succeeds makes the rest pass the true through
        // without touching any style, so the character style wins over the paragraph style, which
        // wins over the table style chain.
        boolean setProperty = false;
        if(charAttributes.getIstd() != null)
            setProperty = applyByIndex(sprmKind, charAttributes.getIstd().intValue(), document, setProperty);
        // Runs even when the character step succeeded, but applyByIndex then returns true at once.
        if(paragAttributes.getIstd() != null)
            setProperty = applyByIndex(sprmKind, paragAttributes.getIstd().intValue(), document, setProperty);
        
        // The same StyleLink is passed as justApplyTheseStyle and fetched again inside
        // applyStyleChain.
        if(paragAttributes.getTableStyleInfo() != null)
            setProperty = applyStyleChain(sprmKind, paragAttributes, paragAttributes.getTableStyleInfo(), document, setProperty);
        
        return setProperty;
    }
        
    /**
     * Applies the table style at getIstd first. Then, for each set bit of the bit field, it
     * applies the matching sprm group of that style's character props. Bit 0x1 selects group 1 and
     * bit 0x800 selects group 12, so a bit field of 0x5 adds groups 1 and 3. Every step is skipped
     * once the result is true.
     */
    private boolean applyStyleChain(int sprmKind, ParagraphSprmHandler paragAttributes, StyleLink justApplyTheseStyle, WordDoc document, boolean set){
        // Once this is true, applyByIndex and applyOptional both leave it true without applying
        // anything more.
        boolean setProperty = set;
        // style의 chain을 따라서 충돌없이 property를 씌움.
        
        setProperty = applyByIndex(sprmKind, paragAttributes.getTableStyleInfo().getIstd(), document, setProperty);
        
        if(justApplyTheseStyle.getCnfBits() != 0){
            // The groups are taken from the character sprm table of the linked style itself, not
            // from its base styles.
            ChpSprmTable table = getStyleAt(justApplyTheseStyle.getIstd()).getCharacterProps().getSprmTable();
            
            // With no sprm table no groups are applied, and the result of the applyByIndex call is
            // returned.
            if(table != null){
                if((justApplyTheseStyle.getCnfBits() & 0) == 0){
                    if((justApplyTheseStyle.getCnfBits() & 1) == 1){
                        // Group number is bit position plus one; for example bit 0x40 is bit 6 and
                        // selects group 7.
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(1), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 2) == 2){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(2), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 4) == 4){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(3), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 8) == 8){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(4), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000010) == 0x000010){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(5), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000020) == 0x000020){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(6), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000040) == 0x000040){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(7), setProperty);
                    }

                    if((justApplyTheseStyle.getCnfBits() & 0x000080) == 0x000080){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(8), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000100) == 0x000100){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(9), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000200) == 0x000200){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(10), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000400) == 0x000400){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(11), setProperty);
                    }
                    if((justApplyTheseStyle.getCnfBits() & 0x000800) == 0x000800){
                        setProperty = applyOptional(sprmKind, table.getSprmGroup(12), setProperty);
                    }
                }
            }
        }
        
        return setProperty;
    }
    
    /**
     * A null group leaves the flag unchanged. Because || short-circuits, applyPropertyOf is not
     * even called once the flag is true.
     */
    private boolean applyOptional(int sprmKind, CharacterSprmHandler prop, boolean set){
        boolean setProperty = set;
        
        if(prop != null){
            setProperty = setProperty || applyPropertyOf(sprmKind, prop);
        }
        
        return setProperty;
    }
    
    /**
     * Returns true at once when set is true. Otherwise it returns what applyStyleByType gives for
     * the style at istd; an istd with no style gives false.
     */
    private boolean applyByIndex(int sprmKind, int istd, WordDoc document, boolean set){
        boolean setProperty = set;
        boolean applied = false;
        
        if(!setProperty){
            applied = applyStyleByType(sprmKind, getStyleAt(istd), document);
        }else{
            return true;
        }
        
        if(applied){
            return true;
        }
        
        return setProperty;
    }
    
    /**
     * 스타일을 적용한다.
     */
    
    public boolean applyStyle(int sprmKind, StyleDescriptor style, WordDoc document){
    
        // Climbs one level, to the base of the given style; 4095 marks a style with no base and
        // ends the chain with false.
        int istd = style.getBaseIstd();
        if(istd == 4095)
            return false;
            
        // The debug check accepts istd equal to styles.size(); getStyleAt then returns null, and
        // applyStyleByType returns false.
        if(DebugLog.DEBUG)
            DebugLog.assertCondition(istd <= styles.size(), "istd값이 잘못되었습니다. "+istd, true);
        
        return applyStyleByType(sprmKind, getStyleAt(istd), document);
    }
    
    /**
     * Missing styles, such as empty slots, out-of-range indices or -1, end the chain with false.
     */
    private boolean applyStyleByType(int sprmKind, StyleDescriptor style, WordDoc document){
        if(style == null){
            return false;
        }
        CharacterSprmHandler prop = style.getCharacterProps();
        // Each case follows one rule. If this style's character props carry a value for the kind,
        // applyStyleValue applies it with this style and the document and its result is returned.
        // Otherwise applyStyle retries on the base style. Example: for kind 3, style 5 has no
        // kind-3 value and its base is 0, and style 0 has value 2, so style 0's props get
        // applyStyleValue(2, 3, style0, document).
        switch (sprmKind){
            case KIND_0:
                if(prop.getKind0Value() != null){
                    return prop.applyStyleValue(prop.getKind0Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_1:
                if(prop.getKind1Value() != null){
                    return prop.applyStyleValue(prop.getKind1Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_2:
                if(prop.getKind2Value() != null){
                    return prop.applyStyleValue(prop.getKind2Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_3:
                if(prop.getKind3Value() != null){
                    return prop.applyStyleValue(prop.getKind3Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_4:
                if(prop.getKind4Value() != null){
                    return prop.applyStyleValue(prop.getKind4Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_5:
                if(prop.getKind5Value() != null){
                    return prop.applyStyleValue(prop.getKind5Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_6:
                if(prop.getKind6Value() != null){
                    return prop.applyStyleValue(prop.getKind6Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_7:
                if(prop.getKind7Value() != null){
                    return prop.applyStyleValue(prop.getKind7Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_8:
                if(prop.getKind8Value() != null){
                    return prop.applyStyleValue(prop.getKind8Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_9:
                if(prop.getKind9Value() != null){
                    return prop.applyStyleValue(prop.getKind9Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_10:
                if(prop.getKind10Value() != null){
                    return prop.applyStyleValue(prop.getKind10Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_11:
                if(prop.getKind11Value() != null){
                    return prop.applyStyleValue(prop.getKind11Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_12:
                if(prop.getKind12Value() != null){
                    return prop.applyStyleValue(prop.getKind12Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_13:
                if(prop.getKind13Value() != null){
                    return prop.applyStyleValue(prop.getKind13Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_14:
                if(prop.getKind14Value() != null){
                    return prop.applyStyleValue(prop.getKind14Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            case KIND_15:
                if(prop.getKind15Value() != null){
                    return prop.applyStyleValue(prop.getKind15Value().intValue(), sprmKind, style, document);
                }else
                    return applyStyle(sprmKind, style, document);
            // Only kinds outside 0..15 get here.
            default:
                break;
        }
        if(DebugLog.DEBUG){
            DebugLog.assertCondition(false, "Invalid Value", true);
        }
        return false;
    }
    
    /**
     * Unlike applyStyleByType there is no climb to a base style: when the group has no value for
     * the kind the answer is false.
     */
    private boolean applyPropertyOf(int sprmKind, CharacterSprmHandler prop){
            
        // 여기서 하나하나씩 property를 붙이자
        switch (sprmKind){
            case KIND_0:
                if(prop.getKind0Value() != null){
                    return prop.applyValue(prop.getKind0Value().intValue());
                }
                return false;
            case KIND_1:
                if(prop.getKind1Value() != null){
                    return prop.applyValue(prop.getKind1Value().intValue());
                }
                return false;
            case KIND_2:
                if(prop.getKind2Value() != null){
                    return prop.applyValue(prop.getKind2Value().intValue());
                }
                return false;
            case KIND_3:
                if(prop.getKind3Value() != null){
                    return prop.applyValue(prop.getKind3Value().intValue());
                }
                return false;
            case KIND_4:
                if(prop.getKind4Value() != null){
                    return prop.applyValue(prop.getKind4Value().intValue());
                }
                return false;
            case KIND_5:
                if(prop.getKind5Value() != null){
                    return prop.applyValue(prop.getKind5Value().intValue());
                }
                return false;
            case KIND_6:
                if(prop.getKind6Value() != null){
                    return prop.applyValue(prop.getKind6Value().intValue());
                }
                return false;
            case KIND_7:
                if(prop.getKind7Value() != null){
                    return prop.applyValue(prop.getKind7Value().intValue());
                }
                return false;
            case KIND_8:
                if(prop.getKind8Value() != null){
                    return prop.applyValue(prop.getKind8Value().intValue());
                }
                return false;
            case KIND_9:
                if(prop.getKind9Value() != null){
                    return prop.applyValue(prop.getKind9Value().intValue());
                }
                return false;
            case KIND_10:
                if(prop.getKind10Value() != null){
                    return prop.applyValue(prop.getKind10Value().intValue());
                }
                return false;
            case KIND_11:
                if(prop.getKind11Value() != null){
                    return prop.applyValue(prop.getKind11Value().intValue());
                }
                return false;
            case KIND_12:
                if(prop.getKind12Value() != null){
                    return prop.applyValue(prop.getKind12Value().intValue());
                }
                return false;
            case KIND_13:
                if(prop.getKind13Value() != null){
                    return prop.applyValue(prop.getKind13Value().intValue());
                }
                return false;
            case KIND_14:
                if(prop.getKind14Value() != null){
                    return prop.applyValue(prop.getKind14Value().intValue());
                }
                return false;
            case KIND_15:
                if(prop.getKind15Value() != null){
                    return prop.applyValue(prop.getKind15Value().intValue());
                }
                return false;
        }
        // Reached only for kinds outside 0..15, since the switch has no default.
        if(DebugLog.DEBUG){
            DebugLog.assertCondition(false, "Invalid Value", true);
        }
        return false;
    }
    
    /**
     * 스타일의 prop를 구한다.
     */
    public ParagraphSprmHandler getStyleProps(StyleDescriptor style){
        // The base check comes before the style's own ilfo, so a root style with base 4095 gives
        // null even if its own paragraph props carry an ilfo.
        int istd = style.getBaseIstd();
        if(istd == 4095)
            return null;
        
        ParagraphSprmHandler mstyleParagProp = style.getParagraphProps();
        
        // The first style in the chain whose paragraph props have an ilfo gives the result; for a
        // style at the start of the call, that is the style itself when it has a base.
        if(mstyleParagProp.getIlfo() != null)
            return mstyleParagProp;
        
        if(DebugLog.DEBUG)
            DebugLog.assertCondition(istd <= styles.size(), "istd값이 잘못되었습니다. "+istd, true);
        
        // Recurses on the base style, so the result comes from the nearest style in the base chain
        // that has an ilfo.
        return getStyleProps(getStyleAt(istd));
    }
    
    /**
     * 특정한 위치의 styleDescription을 구한다. 
     */
    public StyleDescriptor getStyleAt(int index){
        // Returns null for -1, for any index at or past the end, and for an empty slot stored as
        // null.
        StyleDescriptor style = null;
        if(index < styles.size() && index != -1){
            if(DebugLog.DEBUG)
                DebugLog.checkCondition(index < styles.size(), "getDocSTD() assertion Failed: "+index);
            
            style = (StyleDescriptor)styles.get(index);
        }
        return style;
    }
    
    /**
     * 스타일의 이름을 검색한다.
     */
    public String getStyleNameAt(int index){
        // Null when getStyleAt finds no style, so empty slots and bad indices give no name.
        StyleDescriptor style = getStyleAt(index);
        if(style == null)
            return null;
        return style.getName();
    }
    
    public Vector getStyles(){
        // Returns the vector itself, so changes made by callers change what getStyleAt finds; null
        // before read.
        return styles;
    }
    
    public StyleSheetInfo getStyleSheetInfo(){
        return styleSheetInfo;
    }
    
    public boolean hasRevisions(){
        // True when any descriptor read so far reported a revision.
        return revised;
    }


}
