package com.zallenex.seemou.classes;

//Empty Class
class Placeholder {
}
