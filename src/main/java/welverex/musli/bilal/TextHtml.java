package welverex.musli.bilal;

/**
 * Both fields are public, static and not final, so any code can read or replace them. A page is
 * built as html_start, then its own content, then html_end, and that content sits inside the
 * RR_Content div with class main_content.
 */
public class TextHtml {

    /**
     * The body font-size ends in the marker %ipt, and class font sizes carry four percent signs,
     * such as 140%%%%. Code building the page has to account for both before the CSS is read.
     * divClicked passes the clicked element's title to Android.playSound. That call reaches
     * WebAppInterface.playSound only if an object with that method is exposed to the page under
     * the name Android, and that method turns the title into a raw sound name. text_rtl:active and
     * text_rtl_active drop the shadow and change the text from dark red to dark blue as pressed
     * feedback. user-select none keeps taps on these blocks from selecting text.
     */
    public static String html_start =
            "<html><head><meta name=\"viewport\" content=\"width=200\"/>" +
            " <style type=\"text/css\">" +
                    "@font-face { font-family: Architech; src: url('file:///android_asset/fonts/ArchitectsDaughter.ttf'); }" +
                    "body{font-family: Architech;} " +
            "hr{" +
            "\tborder: 5px solid #605949;" +
            "\t}" +
            ".main_content{" +
            "\tborder-color:#f4d4c4;" +
            "\tborder-width: 2px;}" +
            ".judul_bab{" +
            "color: #FFF;" +
            "\tfont-size : 140%%%%;" +
            "\tfont-weight:bold;" +
            "\ttext-align : center;" +
            "\ttext-transform:capitalize;" +
            "\tmargin: 0px 2px 20px 2px;" +
            "\tpadding: 20px 5px 10px 5px;" +
            "\tbackground-image: url('file:///android_res/drawable/header_back.png');" +
            "\tbackground-size:100% 100%;" +
            "\t-webkit-border-top-left-radius :2px;" +
            "\t-webkit-border-top-right-radius :2px;" +
            "\t-webkit-border-bottom-left-radius :2px;" +
            "\t-webkit-border-bottom-right-radius  :2px;" +
            "\t}" +
            ".text_rtl{" +
            " background-color:rgba(255,255,255,0.5);" +
            " font-weight:bold;" +
            "  font-size : 140%%%%;" +
            "    text-align : center;" +
            "    line-height: 1.8;" +
            "    direction : rtl;" +
            "    lang: ar;" +
            "    -webkit-border-top-left-radius :12px;" +
            "    -webkit-border-top-right-radius :12px;" +
            "    -webkit-border-bottom-left-radius :12px;" +
            "    -webkit-border-bottom-right-radius  :12px;" +
            "    -webkit-box-shadow : 1px 1px 2px #000000;" +
            "    padding : 10px 4px 10px 4px;" +
            "    margin: 10px 6px 10px 6px;" +
            "    border: 1px solid #000000;" +
            "    color: #7C0000;" +
            "    background-image: url('file:///android_res/drawable/speaker.png');" +
            "    background-repeat:no-repeat;" +
            "    background-position:right top;" +
            "    -webkit-user-select: none;" +
            "}" +
            ".text_rtl:active{" +
            "    font-size : 140%%%%;" +
            "    text-align : center;" +
            "    line-height: 1.8;" +
            "    direction : rtl;" +
            "    lang: ar;" +
            "    -webkit-border-top-left-radius :12px;" +
            "    -webkit-border-top-right-radius :12px;" +
            "    -webkit-border-bottom-left-radius :12px;" +
            "    -webkit-border-bottom-right-radius  :12px;" +
            "    -webkit-box-shadow : 0px 0px 0px #000000;" +
            "    padding : 10px 4px 10px 4px;" +
            "    margin: 10px 6px 10px 6px;" +
            "    border: 1px solid #000000;" +
            "    color: #001050;" +
            "    background-image: url('file:///android_res/drawable/speaker.png');" +
            "    background-repeat:no-repeat;" +
            "    background-position:right top;" +
            "    -webkit-user-select: none;" +
            "}" +
            ".text_rtl_active{" +
            "    font-size : 140%%%%;" +
            "    text-align : center;" +
            "    line-height: 1.8;" +
            "    direction : rtl;" +
            "    lang: ar;" +
            "    -webkit-border-top-left-radius :12px;" +
            "    -webkit-border-top-right-radius :12px;" +
            "    -webkit-border-bottom-left-radius :12px;" +
            "    -webkit-border-bottom-right-radius  :12px;" +
            "    -webkit-box-shadow : 0px 0px 0px #000000;" +
            "    padding : 10px 4px 10px 4px;" +
            "    margin: 10px 6px 10px 6px;" +
            "    border: 1px solid #000000;" +
            "    color: #001050;" +
            "    background-image: url('file:///android_res/drawable/speaker.png');" +
            "    background-repeat:no-repeat;" +
            "    background-position:right top;" +
            "    -webkit-user-select: none;" +
            "}" +
            ".text_rtl_nosound{" +
            "    font-size : 90%%%%;" +
            "    text-align : right;" +
            "    line-height: 1.8;" +
            "    direction : rtl;" +
            "    lang: ar;" +
            "    padding : 0px 10px 0px 10px;" +
            "    margin: 5px 5px;" +
            "    color: #001050;" +
            "    background-repeat:no-repeat;" +
            "    background-position:right top;" +
            "}" +
            ".text_rtl_plain{" +
            "    font-size : 90%%%%;" +
            "    text-align : right;" +
            "    line-height: 1.8;" +
            "    direction : rtl;" +
            "    lang: ar;" +
            "    padding : 0px 10px 0px 10px;" +
            "    margin: 5px 5px;" +
            "    color: #001050;" +
            "    background-repeat:no-repeat;" +
            "    background-position:right top;" +
            "}" +
            ".text_ltr{" +
            "  color: #7C0000;" +
            "  font-size : 80%%%%;" +
            "  font-weight:bold;" +
            "  font-style : italic;" +
            "    text-align : left;" +
            "    line-height: 1.2;" +
            "    direction : ltr;" +
            "    font-family: 'Helvetica';" +
            "    margin: 10px 6px 30px" +
            "}" +
            ".text_ltr_plain{" +
            "    font-size : 90%%%%;" +
            "    text-align : justify;" +
            "    line-height: 1.2;" +
            "    direction : ltr;" +
            "    font-family: 'Helvetica';" +
            "    margin: 5px 5px;" +
            "}" +
            "</style>" +
            "<script language=\"javascript\" type=\"text/javascript\">" +
            "   function divClicked(sender)           {" +
            "                   Android.playSound(sender.title);           }" +
            "</script>" +
            "</head><body width=\"100%\" style=\"padding:0px;margin:0px; " +
            "background-image: url('file:///android_res/drawable/back.jpg'); " +
            "color:#000000;font-size:%ipt\">" +
            "\t<div id='RR_Content' class='main_content'>";

    /**
     * Closes the RR_Content div opened by html_start and two further divs, so content placed
     * between the two strings is expected to leave two divs open. A 30px empty div then keeps the
     * last block off the bottom edge before body and html close.
     */
    public static String html_end =
            "</div>" +
                    "</div></div><div style=\"height:30px\"></div></body></html>";
}
