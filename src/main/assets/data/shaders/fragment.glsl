#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
// texture0: the current picture; texture1: the line art. White line art keeps the picture's
// colour, its black outlines stay black.
uniform sampler2D texture0;
uniform sampler2D texture1;

void main() {
    gl_FragColor = v_color * texture2D(texture0, v_texCoords) * texture2D(texture1, v_texCoords);
}
