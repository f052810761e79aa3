/*
 * Plain record of nine public string fields with no behavior.
 */
package ixsator.freelitevplay.videodown.mm_main;

public class MoreModel {

    public String app_name,app_link,vname,tag,backgroung,image_link,logo,video_link,package_name;
}
