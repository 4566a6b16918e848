// Stand-in for SVGAPlayer's SVGADynamicEntity: replacements for parts of an animation (none are set by the project).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
