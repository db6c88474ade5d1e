// Placeholder sea shader: the sea texture, dimmed by the ambient light.
precision mediump float;
uniform sampler2D textureUnit0;
uniform float ambientlight;
varying vec2 texCoord;

void main() {
    vec4 color = texture2D(textureUnit0, texCoord);
    gl_FragColor = vec4(color.rgb * ambientlight, color.a);
}
