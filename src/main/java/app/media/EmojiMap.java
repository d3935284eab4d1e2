/*
 * Holds the fixed table of bracketed emoji tags and the drawable resource ids that EmojiSpans
 * looks up to turn each tag in a text into an image. A static initializer fills the
 * insertion-ordered map once, when the class is first used. It then copies the map's keys in that
 * same order into a list, so a position in the list matches the order of the puts. The class is
 * abstract and has only static members, so it is never instantiated.
 */
package app.media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * Desc:Emoji表情图片和表情文字对应关系map
 */
public abstract class EmojiMap {
    /**
     * Keys are the complete tags, brackets included, because EmojiSpans passes the whole regex
     * match to get(). A tag is only found if it fits EmojiSpans.emojiPattern: one or more CJK
     * ideographs or word characters between square brackets. LinkedHashMap keeps the put order for
     * iteration.
     */
    public static final LinkedHashMap<String, Integer> emojiIds = new LinkedHashMap<>();
    /**
     * Filled once in the static block below and not kept in step with the map afterwards, so a tag
     * put into emojiIds later does not show up here.
     */
    public static final ArrayList<String> emojiNames;
    static {
        // Ids go up by one per entry from this first value. EmojiSpans treats a missing or zero id
        // as no image, so a tag mapped to 0 would stay plain text. Putting an existing tag again
        // replaces its id but keeps its first position in the iteration order.
        emojiIds.put("[微笑]", 2131689472);
        emojiIds.put("[色]", 2131689473);
        emojiIds.put("[发呆]", 2131689474);
        emojiIds.put("[抽烟]", 2131689475);
        emojiIds.put("[抠鼻]", 2131689476);
        emojiIds.put("[哭]", 2131689477);
        emojiIds.put("[发怒]", 2131689478);
        emojiIds.put("[呲牙]", 2131689479);
        emojiIds.put("[睡]", 2131689480);
        emojiIds.put("[害羞]", 2131689481);
        emojiIds.put("[调皮]", 2131689482);
        emojiIds.put("[晕]", 2131689483);
        emojiIds.put("[衰]", 2131689484);
        emojiIds.put("[闭嘴]", 2131689485);
        emojiIds.put("[指点]", 2131689486);
        emojiIds.put("[关注]", 2131689487);
        emojiIds.put("[搞定]", 2131689488);
        emojiIds.put("[胜利]", 2131689489);
        emojiIds.put("[无奈]", 2131689490);
        emojiIds.put("[打脸]", 2131689491);
        emojiIds.put("[大笑]", 2131689492);
        emojiIds.put("[哈欠]", 2131689493);
        emojiIds.put("[害怕]", 2131689494);
        emojiIds.put("[喜欢]", 2131689495);
        emojiIds.put("[困]", 2131689496);
        emojiIds.put("[疑问]", 2131689497);
        emojiIds.put("[伤心]", 2131689498);
        emojiIds.put("[鼓掌]", 2131689499);
        emojiIds.put("[得意]", 2131689500);
        emojiIds.put("[捂嘴]", 2131689501);
        emojiIds.put("[惊恐]", 2131689502);
        emojiIds.put("[思考]", 2131689503);
        emojiIds.put("[吐血]", 2131689504);
        emojiIds.put("[卖萌]", 2131689505);
        emojiIds.put("[嘘]", 2131689506);
        emojiIds.put("[生气]", 2131689507);
        emojiIds.put("[尴尬]", 2131689508);
        emojiIds.put("[笑哭]", 2131689509);
        emojiIds.put("[口罩]", 2131689510);
        emojiIds.put("[斜眼]", 2131689511);
        emojiIds.put("[酷]", 2131689512);
        emojiIds.put("[脸红]", 2131689513);
        emojiIds.put("[大叫]", 2131689514);
        emojiIds.put("[眼泪]", 2131689515);
        emojiIds.put("[见钱]", 2131689516);
        emojiIds.put("[嘟]", 2131689517);
        emojiIds.put("[\u5413]", 2131689518);
        emojiIds.put("[开心]", 2131689519);
        emojiIds.put("[想哭]", 2131689520);
        emojiIds.put("[郁闷]", 2131689521);
        emojiIds.put("[互粉]", 2131689522);
        emojiIds.put("[赞]", 2131689523);
        emojiIds.put("[拜托]", 2131689524);
        emojiIds.put("[\u5507]", 2131689525);
        emojiIds.put("[粉]", 2131689526);
        emojiIds.put("[666]", 2131689527);
        emojiIds.put("[玫瑰]", 2131689528);
        emojiIds.put("[黄瓜]", 2131689529);
        emojiIds.put("[啤酒]", 2131689530);
        emojiIds.put("[无语]", 2131689531);
        emojiIds.put("[纠结]", 2131689532);
        emojiIds.put("[吐舌]", 2131689533);
        emojiIds.put("[差评]", 2131689534);
        emojiIds.put("[飞吻]", 2131689535);
        emojiIds.put("[再见]", 2131689536);
        emojiIds.put("[拒绝]", 2131689537);
        emojiIds.put("[耳机]", 2131689538);
        emojiIds.put("[抱抱]", 2131689539);
        emojiIds.put("[嘴]", 2131689540);
        emojiIds.put("[露牙]", 2131689541);
        emojiIds.put("[黄狗]", 2131689542);
        emojiIds.put("[灰狗]", 2131689543);
        emojiIds.put("[蓝狗]", 2131689544);
        emojiIds.put("[狗]", 2131689545);
        emojiIds.put("[脸黑]", 2131689546);
        emojiIds.put("[吃瓜]", 2131689547);
        emojiIds.put("[绿帽]", 2131689548);
        emojiIds.put("[汗]", 2131689549);
        emojiIds.put("[摸头]", 2131689550);
        emojiIds.put("[阴险]", 2131689551);
        emojiIds.put("[擦汗]", 2131689552);
        emojiIds.put("[\u77aa\u773c]", 2131689553);
        emojiIds.put("[疼]", 2131689554);
        emojiIds.put("[鬼脸]", 2131689555);
        emojiIds.put("[拇指]", 2131689556);
        emojiIds.put("[亲]", 2131689557);
        emojiIds.put("[大吐]", 2131689558);
        emojiIds.put("[高兴]", 2131689559);
        emojiIds.put("[敲打]", 2131689560);
        emojiIds.put("[加油]", 2131689561);
        emojiIds.put("[吐]", 2131689562);
        emojiIds.put("[握手]", 2131689563);
        emojiIds.put("[18禁]", 2131689564);
        emojiIds.put("[菜刀]", 2131689565);
        emojiIds.put("[威武]", 2131689566);
        emojiIds.put("[给力]", 2131689567);
        emojiIds.put("[爱心]", 2131689568);
        emojiIds.put("[心碎]", 2131689569);
        emojiIds.put("[便便]", 2131689570);
        emojiIds.put("[礼物]", 2131689571);
        emojiIds.put("[生日]", 2131689572);
        emojiIds.put("[喝彩]", 2131689573);
        emojiIds.put("[雷]", 2131689574);


        // Built only after every put above, so any entry added below this point would be missing
        // from the list.
        emojiNames = new ArrayList<>();
        for (Map.Entry<String, Integer> item : emojiIds.entrySet()) {
            emojiNames.add(item.getKey());
        }
    }
}
